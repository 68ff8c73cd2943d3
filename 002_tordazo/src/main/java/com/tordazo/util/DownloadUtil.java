/*
 * Sends a file named by request parameters back to the client as an attachment. downFiles picks a
 * content type from the extension and resolves the path from the filepath parameter, or from the
 * web root's parent when filename contains a slash. It serves the file only when its canonical
 * path lies under that parent, and otherwise writes an alert script and returns false.
 */
package com.tordazo.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.util.WebUtils;

public class DownloadUtil
{

    public DownloadUtil()
    {
    }

    /**
     * Returns true only after the whole file is copied; I/O errors propagate to the caller.
     */
    public boolean downFiles(HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        boolean bflag = false;
        String filename = request.getParameter("filename");
        String filetype = "";
        // The type is the text after the last dot: "report.PDF" gives "PDF" and so
        // application/pdf. A name with no dot yields the whole name, which falls through to
        // application/octet-stream.
        if(filename != null && !"".equals(filename))
            filetype = filename.substring(filename.lastIndexOf(".") + 1);
        String filepath = request.getParameter("filepath");
        if(filepath == null || "".equals(filepath));
        String content_type = "";
        if(filetype.equalsIgnoreCase("DOC"))
        {
            content_type = "application/msword";
        } else
        if(filetype.equalsIgnoreCase("XLS"))
        {
            content_type = "application/vnd.ms-excel";
        } else
        if(filetype.equalsIgnoreCase("PPT"))
        {
            content_type = "application/vnd.ms-powerpoint";
        } else
        if(filetype.equalsIgnoreCase("PDF"))
        {
            content_type = "application/pdf";
        } else
        if(filetype.equalsIgnoreCase("ZIP"))
        {
            content_type = "application/zip";
        } else
        if(filetype.equalsIgnoreCase(".TAR.GZ"))
        {
            content_type = "application/x-gzip";
        } else
        if(filetype.equalsIgnoreCase("BMP"))
        {
            content_type = "image/x-xbitmap";
        } else
        if(filetype.equalsIgnoreCase("GIF"))
        {
            content_type = "image/gif";
        } else
        if(filetype.equalsIgnoreCase("JPEG"))
        {
            content_type = "image/jpeg";
        } else
        if(filetype.equalsIgnoreCase("PNG"))
        {
            content_type = "image/png";
        } else
        if(filetype.equalsIgnoreCase("TIFF"))
        {
            content_type = "image/tiff";
        } else
        if(filetype.equalsIgnoreCase("TXT"))
        {
            content_type = "text/plain";
        } else
        if(filetype.equalsIgnoreCase("XML"))
        {
            content_type = "text/xml";
        } else
        {
            content_type = "application/octet-stream";
        }
        String webRoot = WebUtils.getRealPath(request.getSession().getServletContext(), "");
        File f = new File(webRoot);
        if(filename != null && !"".equals(filename))
        {
            String s[] = filename.split("/");
            // A name like "/upload/a.pdf" splits into several parts, so it is appended as is, with
            // no separator added, to the web root's parent, overriding the filepath parameter.
            if(s != null && s.length > 1)
                filepath = (new StringBuilder(String.valueOf(f.getParent()))).append(filename).toString();
        }
        // Only files under the parent of the web root (where the uploads are stored) are served.
        String base = f.getParentFile().getCanonicalPath() + File.separator;
        f = new File(filepath);
        System.out.println(f.getPath());
        // getCanonicalPath resolves ".." segments and links, so the prefix test checks the real
        // location; the trailing separator in base stops a sibling such as "/srvX" from matching
        // "/srv".
        if(f.exists() && f.getCanonicalPath().startsWith(base))
        {
            BufferedInputStream br = new BufferedInputStream(new FileInputStream(f));
            try
            {
                byte buf[] = new byte[1024];
                int len = 0;
                filename = URLEncoder.encode(filename, "UTF-8");
                filename = new String(filename.getBytes("UTF-8"), "GBK");
                // reset drops headers and buffered output already set, so it must run before the
                // new headers and getOutputStream.
                response.reset();
                response.setCharacterEncoding("GBK");
                response.setContentType(content_type);
                response.setHeader("Content-Disposition", (new StringBuilder("attachment; filename=")).append(filename).toString());
                OutputStream out = response.getOutputStream();
                // Copies in 1024-byte chunks until read returns -1 at end of file.
                while((len = br.read(buf)) > 0)
                    out.write(buf, 0, len);
                out.close();
                bflag = true;
            }
            finally
            {
                // The finally block releases the file handle even when writing to the client
                // throws.
                br.close();
            }
        } else
        {
            response.setCharacterEncoding("GBK");
            response.getWriter().write("<script language='javascript'>alert('\u6587\u4EF6\u5DF2\u7ECF\u4E0D\u5B58\u5728!');</script>");
            bflag = false;
        }
        return bflag;
    }
}
