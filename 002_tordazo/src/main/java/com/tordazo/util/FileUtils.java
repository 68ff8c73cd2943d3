/*
 * Stores uploaded files under folders beside the deployed web application, and finds the
 * application's folders from where this class was loaded. Both upload methods build a target from
 * the caller's folder name, id and the upload's extension. They return null for a path that
 * resolves outside their upload root, create folders as needed, and otherwise return the
 * web-relative path. The path helpers cut the class location at WEB-INF and turn %20 back into
 * spaces through replace.
 */
package com.tordazo.util;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.util.WebUtils;

public class FileUtils {
	
	private static final String numberchars = "0123456789";
	
	// The upload checks refuse a file the server would run: war, jsp, jspx or jspf after the last dot
	// of the name or extension given, in any case.
	public static boolean runsOnServer(String name){
		return name.toLowerCase().matches("(.*\\.)?(war|jsp|jspx|jspf)");
	}
	
	// An image field takes only jpg, jpeg, png, gif or bmp, read the same way.
	public static boolean isImage(String name){
		return name.toLowerCase().matches("(.*\\.)?(jpg|jpeg|png|gif|bmp)");
	}
	
	/**
	 * The target is <parent of web root>/attachment/<position>/<id><ext>, so uploads with the same
	 * position, id and extension share one file.
	 */
	public static String upLoadFile(MultipartFile attach,String position,HttpServletRequest request,String id){
		if(attach != null && !attach.getOriginalFilename().equals("")){
			try {
				String Jname=attach.getOriginalFilename();
				// With no dot in the name, Jnum is -1 and the extension is left empty.
				int Jnum = Jname.lastIndexOf(".", Jname.length());
				String toname = Jnum < 0 ? "" : Jname.substring(Jnum, Jname.length()); 
				String webRoot = WebUtils.getRealPath(request.getSession().getServletContext(), "");
	            File webFile=new File(webRoot);	            
	            String urlName="/attachment/"+position+"/"+id+toname;
	            String fileName=webFile.getParent()+urlName; 
				File file = new File(fileName);
				// position and id come from the caller, and the canonical check returns null when,
				// for example, ../ in them would place the file outside attachment.
				if(!isInside(new File(webFile.getParent()+"/attachment"), file)){
					return null;
				}
				if(!file.getParentFile().exists()){
					file.getParentFile().mkdirs();
				}
				File url = new File(fileName);
				attach.transferTo(url);
				return urlName;
    		} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	public static String getWEB_INFPath(){
		return getMainPath()+"WEB-INF/";
	}
	/**
	 * @return 取得项目主目录
	 */
	public static String getMainPath() {
		// On Windows the path starts with a slash before the drive letter, which is cut off, and
		// everything from the first WEB-INF on is dropped. For example,
		// /C:/app/WEB-INF/classes/... gives C:/app/.
		String absolutepath = FileUtils.class.getResource("").getPath();
		String sub_absolutepath = absolutepath;
		String os = getOsName();//获取操作系统名称
		if(os.startsWith("Windows"))
			sub_absolutepath=absolutepath.substring(1,absolutepath.length());
		String[] subpath = sub_absolutepath.split("WEB-INF");
		String path = subpath[0];
		return replace(path,"%20"," ");
	}
	/**
	 * @return 取得项目主目录的上级目录
	 */
	public static String getAttachmentPath() {
		String absolutepath = FileUtils.class.getResource("").toString();
		// Dropping the "file:" prefix, plus the slash before a Windows drive letter, of the URL string.
		String sub_absolutepath = absolutepath.substring(getOsName().startsWith("Windows") ? 6 : 5,absolutepath.length());
		String[] subpath = sub_absolutepath.split("WEB-INF");
		String path = subpath[0];
		String dirPath = replace(path,"%20"," ");
		File f = new File(dirPath);
		// getParent steps up out of the application folder and returns the path with no trailing
		// separator.
		dirPath = f.getParent();
		return dirPath;
	}
	/**
	 * 将strSource中所有的strFrom替换为strTo
	 * @param strSource 源字符串
	 * @param strFrom 被替换的内容
	 * @param strTo 替换后的内容
	 * @return 替换后的字符串
	 */
	public static String replace(String strSource, String strFrom, String strTo)
	{
		String strDest = "";
		int intFromLen = strFrom.length();
		int intPos;
		// strFrom must not be empty, because indexOf of an empty string keeps returning 0 and the
		// loop would never end. Example: a%20b%20c becomes a b c.
		while((intPos = strSource.indexOf(strFrom)) != -1)
		{
			strDest = strDest + strSource.substring(0, intPos);
			strDest = strDest + strTo;
			strSource = strSource.substring(intPos + intFromLen);
		}
		strDest = strDest + strSource;
		return strDest;
	}
	
	public static String kntupLoadFile(MultipartFile attach,String position,HttpServletRequest request,String id){
		if(attach != null && !attach.getOriginalFilename().equals("")){
			String pathanme="";
			try {
				// A fresh random folder per upload keeps files with the same position and id
				// apart.
				pathanme= generateRandomnumber(4);
				String Jname=attach.getOriginalFilename();
				int Jnum = Jname.lastIndexOf(".", Jname.length());
				String toname = Jnum < 0 ? "" : Jname.substring(Jnum, Jname.length()); 
				String webRoot = WebUtils.getRealPath(request.getSession().getServletContext(), "");
	            File webFile=new File(webRoot);	            
	            String urlName="/kntuploadpath/"+pathanme+"/"+position+"/"+id+toname;
	            String fileName=webFile.getParent()+urlName; 
				File file = new File(fileName);
				if(!isInside(new File(webFile.getParent()+"/kntuploadpath"), file)){
					return null;
				}
				if(!file.getParentFile().exists()){
					file.getParentFile().mkdirs();
				}
				File url = new File(fileName);
				attach.transferTo(url);
				return urlName;
    		} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
    private static boolean isInside(File base, File file) throws IOException {
		// The added separator stops a sibling such as attachment2 from counting as inside
		// attachment, and the base folder itself fails the check too.
		String basePath = base.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(basePath);
	}
    
    private static String generateRandomnumber(int length) {
		StringBuilder sb = new StringBuilder(length);
		SecureRandom random = new SecureRandom();
		String nowtiem = DateTs.currDateTime();
		// The date-time from DateTs is stripped of dashes, colons and spaces, then appended after
		// the random digits.
		String formatnowtime = nowtiem.replace("-", "").replace(":", "").replace(" ", "");
		for (int i = 0; i < length; i++) {
			sb.append(numberchars.charAt(random.nextInt(numberchars.length())));
		}
		sb.append(formatnowtime);
		return sb.toString();
	}
    
    public static String getOsName() {
		String os = "";
		os = System.getProperty("os.name");
		return os;
	}
}
