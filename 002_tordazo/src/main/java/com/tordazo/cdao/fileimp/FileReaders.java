/*
 * Contract of the import service: mapping setters that must be called first, two client-file
 * imports returning count maps, an Excel member import and a path-prefix helper.
 */
package com.tordazo.cdao.fileimp;

import java.util.Map;

public interface FileReaders {
	void mappingToKey(String Key, String Value);

	void mappingExcelToKey(String ExcelKey, String BeanKey);

	Map<String, String> impContentByCsv(String filepath, String bexportNum)
			throws Exception;

	String getSystem();

	Map<String, String> impContentByTxt(String filepath, String bexportNum)
			throws Exception;

	void impExcelMember(String filepath, String table_name) throws Exception;
}
