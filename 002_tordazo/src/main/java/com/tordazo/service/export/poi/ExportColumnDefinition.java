/*
 * Mutable holder for one export column: columnId names the data field, columnName is the header
 * text and columnWidth is a width that nothing here checks.
 */
package com.tordazo.service.export.poi;

/**
 * 导出的一列：数据字段、列名与列宽
 */
public class ExportColumnDefinition {
	private String columnId;
	private String columnName;
	private int columnWidth;

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public int getColumnWidth() {
		return columnWidth;
	}

	public void setColumnWidth(int columnWidth) {
		this.columnWidth = columnWidth;
	}
}
