/*
 * Builds a one-sheet legacy Excel (.xls) workbook with Apache POI HSSF and writes it to the
 * caller's stream. The sheet gets a styled header row built from the column definitions, then one
 * data row for each map in the list. Each data cell is read from the row map by column id and
 * typed by the value's Java class. Data rows alternate between two fill styles. The Word and PDF
 * builders return an empty string and write nothing.
 */
package com.tordazo.service.export.poi;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class ExportOperator {

	/**
	 * 构建Excel文件
	 * 
	 * @param datas
	 * @param definition
	 * @param result
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	public void buildExcel(List<Map<String, Object>> datas,
	        ExportDefinitions definition, OutputStream result)
	        throws IOException {
		
		// The whole workbook stays in memory until the single write at the end.
		HSSFWorkbook hssfWorkbook = new HSSFWorkbook();

		HSSFSheet hssfSheet = hssfWorkbook.createSheet();
		HSSFCell hssfCellthead, hssfCell;

		HSSFRow hssfRowthead, hssfRow;

		// This one font is shared by the header, odd-row and even-row styles.
		HSSFFont font = hssfWorkbook.createFont();
		font.setFontName("宋体");
		font.setFontHeightInPoints((short) 9);// 设置字体大小
		font.setBoldweight(HSSFFont.BOLDWEIGHT_NORMAL);//正常粗细
		font.setItalic(false);
		font.setStrikeout(false);
		font.setUnderline(HSSFFont.U_NONE);
		font.setColor(HSSFFont.COLOR_NORMAL);

		// 样式1
		HSSFCellStyle hssfStyle = hssfWorkbook.createCellStyle(); // 表头样式
		hssfStyle.setFont(font);
		hssfStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);// 居中
		hssfStyle.setVerticalAlignment((short) 1);
		hssfStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		hssfStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		hssfStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		hssfStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		hssfStyle.setTopBorderColor(HSSFColor.BLACK.index);
		hssfStyle.setRightBorderColor(HSSFColor.BLACK.index);
		hssfStyle.setBottomBorderColor(HSSFColor.BLACK.index);
		hssfStyle.setLeftBorderColor(HSSFColor.BLACK.index);
		// The three styles are the same except for fill foreground index: 40 for the header, 31
		// for odd rows and 9 for even rows.
		hssfStyle.setFillForegroundColor((short) 40);
		hssfStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		hssfStyle.setWrapText(true);
		hssfStyle.setIndention((short) 0);// 留空格的数量

		// 样式2
		HSSFCellStyle oddRowStyle = hssfWorkbook.createCellStyle(); // 奇数行样式
		oddRowStyle.setFont(font);
		oddRowStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);// 居中
		oddRowStyle.setVerticalAlignment((short) 1);
		oddRowStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		oddRowStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		oddRowStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		oddRowStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		oddRowStyle.setTopBorderColor(HSSFColor.BLACK.index);
		oddRowStyle.setRightBorderColor(HSSFColor.BLACK.index);
		oddRowStyle.setBottomBorderColor(HSSFColor.BLACK.index);
		oddRowStyle.setLeftBorderColor(HSSFColor.BLACK.index);
		oddRowStyle.setFillForegroundColor((short) 31);
		oddRowStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		oddRowStyle.setWrapText(true);
		oddRowStyle.setIndention((short) 0);// 留空格的数量

		// 样式3
		HSSFCellStyle evenRowStyle = hssfWorkbook.createCellStyle(); // 偶数行样式
		evenRowStyle.setFont(font);
		evenRowStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);// 居中
		evenRowStyle.setVerticalAlignment((short) 1);
		evenRowStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		evenRowStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		evenRowStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		evenRowStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		evenRowStyle.setTopBorderColor(HSSFColor.BLACK.index);
		evenRowStyle.setRightBorderColor(HSSFColor.BLACK.index);
		evenRowStyle.setBottomBorderColor(HSSFColor.BLACK.index);
		evenRowStyle.setLeftBorderColor(HSSFColor.BLACK.index);
		evenRowStyle.setFillForegroundColor((short) 9);
		evenRowStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		evenRowStyle.setWrapText(true);
		evenRowStyle.setIndention((short) 0);// 留空格的数量

		// 生成头信息 TITLE
		hssfWorkbook.setSheetName(0, definition.getTitle());

		// 获取 ColumnDefs
		List<ExportColumnDefinition> columnDefs = definition.getColumnDef();

		int filedMax = columnDefs.size();// 列数

		// 表头生成
		hssfRowthead = hssfSheet.createRow(0);// 创建table row 0
		// POI row heights are in twentieths of a point, so 500 gives a 25-point header row and the
		// 400 below gives 20-point data rows.
		hssfRowthead.setHeight((short) 500);// 设置行高

		int _i = 0;
		for (ExportColumnDefinition columnDef : columnDefs) {
			// 设置列宽
			hssfSheet.setColumnWidth((short) _i, (short) (columnDef
					.getColumnWidth() * 70));

			// Header cells follow the definition list order, and the data loop uses the same
			// order, so column i lines up in both.
			hssfCellthead = hssfRowthead.createCell((short) _i);
			hssfCellthead.setEncoding(HSSFCell.ENCODING_UTF_16);
			hssfCellthead.setCellValue(columnDef.getColumnName());
			hssfCellthead.setCellStyle(hssfStyle);// 单元格样式
			_i++;
		}

		//内容生成
		int __i=1;
		// Data starts at sheet row 1, below the header. An empty list yields a sheet with only the
		// header row.
		for (Map<String, Object> row : datas) {
			hssfRow = hssfSheet.createRow(__i);
			hssfRow.setHeight((short) 400);

			int _j = 0;
			for (ExportColumnDefinition columnDef : columnDefs) {
				hssfCell = hssfRow.createCell((short) _j);
				hssfCell.setEncoding(HSSFCell.ENCODING_UTF_16);

				// A missing key gives null, which falls to the last branch, and commons-lang
				// ObjectUtils.toString turns null into an empty string.
				Object _fielddata = row.get(columnDef.getColumnId());
				if (_fielddata instanceof String) {
					hssfCell.setCellValue(ObjectUtils.toString(_fielddata));
				} else if (_fielddata instanceof Double) {
					hssfCell.setCellValue(NumberUtils.createDouble(
							ObjectUtils.toString(_fielddata)).doubleValue());
				} else if (_fielddata instanceof Date) {
					hssfCell.setCellValue((Date) _fielddata);
				} else if (_fielddata instanceof Calendar) {
					hssfCell.setCellValue((Calendar) _fielddata);
				} else if (_fielddata instanceof Integer) {
					// Integers are stored as numeric cells, but Long, BigDecimal and other types
					// reach the text branch, so a Long 5 becomes the text "5".
					hssfCell.setCellValue(((Integer) _fielddata).intValue());
				} else if (_fielddata instanceof Boolean) {
					hssfCell.setCellValue(((Boolean) _fielddata).booleanValue());
				} else {
					String text = processText(ObjectUtils.toString(_fielddata));
					// The rich-text wrapper returns the same plain string, so the cell holds
					// unformatted text.
					hssfCell.setCellValue((new HSSFRichTextString(text))
							.getString());
				}
				_j++;

				// 偶数行
				if (__i % 2 == 0)
					hssfCell.setCellStyle(evenRowStyle);
				else 
					hssfCell.setCellStyle(oddRowStyle);
			}
			__i++;
		}
		// This method does not close result.
		hssfWorkbook.write(result);
	}

	/**
	 * 构建Word文件，返回空串
	 * 
	 * @param datamap
	 * @param definiton
	 * @param result
	 * @return
	 * @throws IOException
	 */
	public String buildDoc(Map datamap, ExportDefinitions definiton,
	        OutputStream result) throws IOException {
	    
		// Nothing is written to result.
		return "";
	}

	/**
	 * 构建pdf文件，返回空串
	 * 
	 * @param datamap
	 * @param definition
	 * @param result
	 * @return
	 * @throws IOException
	 */
	public String buildPdf(Map datamap, ExportDefinitions definition,
	        OutputStream result) throws IOException {
	    
		// Nothing is written to result.
		return "";
	}

	/**
	 * The <BR> and <br> tags must become newlines before the generic tag pattern runs, or they
	 * would be deleted with the rest. For example, "a<br>b&nbsp;<b>c</b>" becomes "a", a newline,
	 * then "b c". A mixed-case "<Br>" is removed, not turned into a newline.
	 */
	private String processText(String text) {
		text = text.replaceAll("<BR>", "\n");
		text = text.replaceAll("<br>", "\n");
		text = text.replaceAll("<[/]*[^>]*>", "");
		text = text.replaceAll("&nbsp;", " ");
		return text;
	}
}
