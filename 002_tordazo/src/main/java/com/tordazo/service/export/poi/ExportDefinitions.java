/*
 * Mutable holder describing one export file: name, extension, a title used as the sheet name, and
 * the ordered ExportColumnDefinition list. The setter keeps the given list itself, with no copy or
 * check.
 */
package com.tordazo.service.export.poi;

import java.util.List;

/**
 * 导出文件的定义：文件名、扩展名、标题（工作表名）与各列
 */
public class ExportDefinitions {
	private String fileName;
	private String fileExt;
	private String title;
	private List<ExportColumnDefinition> columnDef;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileExt() {
		return fileExt;
	}

	public void setFileExt(String fileExt) {
		this.fileExt = fileExt;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<ExportColumnDefinition> getColumnDef() {
		return columnDef;
	}

	public void setColumnDef(List<ExportColumnDefinition> columnDef) {
		this.columnDef = columnDef;
	}
}
