/*
 * Builds a one-sheet Excel workbook held in static fields shared by every caller, then writes it
 * to a stream. createTableHeader replaces the workbook and sheet and writes a styled header in row
 * 0. The createTableRow overloads then add bordered rows and optional merged cells, and
 * exportExcel writes the shared workbook. Rows added before createTableHeader land in the workbook
 * it discards.
 */
package com.tordazo.util;

import java.io.OutputStream;
import java.io.Serializable;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFFooter;
import org.apache.poi.hssf.usermodel.HSSFHeader;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.Region;

public class ExportExclHelper
    implements Serializable
{

    private static final long serialVersionUID = 1L;
    public static HSSFWorkbook demoWorkBook = new HSSFWorkbook();
    public static HSSFSheet demoSheet;

    public static void createTableHeader(String centerTitle, String sheetTitle, String tableHeader[])
    {
        demoWorkBook = new HSSFWorkbook();
        demoSheet = demoWorkBook.createSheet();
        demoWorkBook.setSheetName(0, sheetTitle, (short)1);
        HSSFHeader header = demoSheet.getHeader();
        header.setCenter(centerTitle);
        HSSFCellStyle cellStyle = demoWorkBook.createCellStyle();
        cellStyle.setFillForegroundColor((short)55);
        cellStyle.setFillPattern((short)1);
        cellStyle.setVerticalAlignment((short)1);
        cellStyle.setAlignment((short)2);
        cellStyle.setBorderBottom((short)1);
        cellStyle.setBorderLeft((short)1);
        cellStyle.setBorderRight((short)1);
        cellStyle.setBorderTop((short)1);
        cellStyle.setBottomBorderColor((short)8);
        HSSFFont boldFont = demoWorkBook.createFont();
        boldFont.setBoldweight((short)1000);
        cellStyle.setFont(boldFont);
        HSSFRow headerRow = demoSheet.createRow(0);
        headerRow.setHeight((short)500);
        for(int i = 0; i < tableHeader.length; i++)
        {
            // Widths are in 1/256 of a character, so 4200 is about 16 characters; only header
            // columns get one.
            demoSheet.setColumnWidth((short)i, (short)4200);
            HSSFCell headerCell = headerRow.createCell((short)i);
            headerCell.setCellStyle(cellStyle);
            headerCell.setEncoding((short)1);
            headerCell.setCellValue(tableHeader[i]);
        }

    }

    /**
     * Merges depend on the arrays, not on rowIndex, and are added once per call at the first cell.
     * With provCalls {3,3}, rowCalls {5,4} and both flags set, column 0 spans zero-based rows 3–5
     * and column 1 spans rows 3–4.
     */
    public static void createTableRow(List<String> cells, short rowIndex, int isRows[], int rowCalls[], int provCalls[])
    {
        HSSFRow row = demoSheet.createRow(rowIndex);
        HSSFCellStyle cellStyle = demoWorkBook.createCellStyle();
        cellStyle.setBorderBottom((short)1);
        cellStyle.setBorderLeft((short)1);
        cellStyle.setBorderRight((short)1);
        cellStyle.setBorderTop((short)1);
        cellStyle.setBottomBorderColor((short)8);
        cellStyle.setVerticalAlignment((short)1);
        cellStyle.setAlignment((short)2);
        for(short i = 0; i < cells.size(); i++)
        {
            HSSFCell cell = row.createCell(i);
            cell.setCellStyle(cellStyle);
            if(isRows != null && i == 0)
            {
                if(isRows[0] != 0)
                    demoSheet.addMergedRegion(new Region(provCalls[0], (short)0, rowCalls[0], (short)0));
                if(isRows[1] != 0)
                    demoSheet.addMergedRegion(new Region(provCalls[1], (short)1, rowCalls[1], (short)1));
            }
            cell.setEncoding((short)1);
            cell.setCellValue(cells.get(i));
        }

    }

    /**
     * If isRows is above 0, column 0 is merged from row provCall to rowCall. If isRows is -1 and
     * provCall is positive, columns 1–2 of row provCall are merged instead.
     */
    public static void createTableRow(List<String> cells, short rowIndex, int isRows, int rowCall, int provCall)
    {
        HSSFRow row = demoSheet.createRow(rowIndex);
        HSSFCellStyle cellStyle = demoWorkBook.createCellStyle();
        cellStyle.setBorderBottom((short)1);
        cellStyle.setBorderLeft((short)1);
        cellStyle.setBorderRight((short)1);
        cellStyle.setBorderTop((short)1);
        cellStyle.setBottomBorderColor((short)8);
        cellStyle.setVerticalAlignment((short)1);
        cellStyle.setAlignment((short)2);
        for(short i = 0; i < cells.size(); i++)
        {
            HSSFCell cell = row.createCell(i);
            if(isRows > 0 && i == 0)
                demoSheet.addMergedRegion(new Region(provCall, (short)0, rowCall, (short)0));
            else
            if(isRows == -1 && provCall > 0 && i == 0)
            {
                HSSFFont boldFont = demoWorkBook.createFont();
                boldFont.setBoldweight((short)1000);
                // The whole row shares one style object, so this font bolds every cell of the row.
                cellStyle.setFont(boldFont);
                demoSheet.addMergedRegion(new Region(provCall, (short)1, provCall, (short)2));
            }
            cell.setCellStyle(cellStyle);
            cell.setCellValue(cells.get(i));
        }

    }

    /**
     * The given sheet only receives gridlines and the footer; the bytes written always come from
     * demoWorkBook.
     */
    public void exportExcel(HSSFSheet sheet, OutputStream os)
    {
        try
        {
            sheet.setGridsPrinted(true);
            HSSFFooter footer = sheet.getFooter();
            footer.setRight((new StringBuilder("Page ")).append(HSSFFooter.page()).append(" of ").append(HSSFFooter.numPages()).toString());
            demoWorkBook.write(os);
        }
        catch(Exception e)
        {
            try
            {
                // The stream is closed only on failure; after a successful write the caller must
                // close it.
                os.close();
            }
            catch(Exception ex)
            {
                e.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * Shifts elements right in place and drops the last one, so {"a","b","c"} with "x" at 1
     * becomes {"a","x","b"}.
     */
    public static String[] insert(String ori[], String val, int index)
    {
        for(int i = ori.length - 1; i > index; i--)
            ori[i] = ori[i - 1];

        ori[index] = val;
        return ori;
    }

    public static String getObj(Object obj)
    {
        // The empty-string test matches only an empty String, so null and "" both give "".
        return obj == null || "".equals(obj) ? "" : obj.toString();
    }

    static 
    {
        // This block runs at class load, so demoSheet is usable before createTableHeader is first
        // called.
        demoSheet = demoWorkBook.createSheet("ticket");
    }
}
