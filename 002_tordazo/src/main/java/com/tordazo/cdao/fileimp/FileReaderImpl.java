/*
 * Imports client records from comma-separated text into the client tables, and member records from
 * the first sheet of an Excel workbook into a named table. For the text imports, rows of
 * exc_db_relation are grouped by exlColumn ("Column0", "Column1", ...), and each cell is stored in
 * the temp of its mapped DBRelationBean. The cells are then copied into a new ImpClientBean
 * through its setters, after a length check against dbLength. Accepted beans are batch-inserted
 * into the client, expend and fieldtemp tables. Callers must fill mapTable through mappingToKey
 * before either text import, and mapExcelTitle through mappingExcelToKey before impExcelMember.
 */
package com.tordazo.cdao.fileimp;

import au.com.bytecode.opencsv.CSVReader;

import com.tordazo.bean.client.MemberBean;
import com.tordazo.bean.client.imp.AutoincrementBean;
import com.tordazo.bean.client.imp.DBRelationBean;
import com.tordazo.bean.client.imp.ImpClientBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import jxl.Sheet;
import jxl.Workbook;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Imports client rows from CSV and text files and member rows from Excel. The import settings live
 * in mapTable and mapExcelTitle, and the CSV results go into mapFile. All three are instance fields,
 * so they are shared by every call to this service.
 */
@Service
public class FileReaderImpl implements FileReaders {
	@Autowired
	@Qualifier("jt")
	private JdbcTemplate jt;
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private IUtilsDao udao;
	@Autowired
	@Qualifier("dataSource")
	private DataSource dataSource;
	/**
	 * Row count at which impContentByTxt writes and clears its pending beans; impContentByCsv does
	 * not use it.
	 */
	private static int BATCH = 10000;

	/**
	 * impContentByCsv returns this map and clears it first; impContentByTxt returns a map of its own.
	 */
	private Map<String, String> mapFile = new HashMap<String, String>();
	/**
	 * Read by the imports under the keys falg, CIMPBATCH, CIMPTASK, ORIGIN, USER_ID, PHONE_TYPE,
	 * STATE and IN_TIME. If falg equals "1", rows go to the live tables; any other value sends
	 * them to the _temp tables.
	 */
	private Map<String, String> mapTable = new HashMap<String, String>();
	/**
	 * Keys are compared with upper-cased header text, and values must match upper-cased setter
	 * suffixes. For example, a header "Card" needs the key "CARD" and a value such as "MEMBER_ID"
	 * to reach setMember_id.
	 */
	private Map<String, String> mapExcelTitle = new HashMap<String, String>();

	/**
	 * Store ExcelKey upper-cased, because impExcelMember upper-cases each header before the
	 * lookup.
	 */
	public void mappingExcelToKey(String ExcelKey, String BeanKey) {
		mapExcelTitle.put(ExcelKey, BeanKey);
	}

	public void mappingToKey(String Key, String Value) {
		mapTable.put(Key, Value);
	}

	/**
	 * Returns 1 when every trimmed cell is empty and 0 otherwise, so the caller can add the result
	 * straight to its blank-line count. For example, {" ", ""} gives 1, and an empty line split on
	 * commas gives {""}, which also gives 1.
	 */
	private int getNullReader(String[] csvRow) {
		String sum = "";
		for (int i = 0; i < csvRow.length; i++) {
			sum += csvRow[i].trim();
		}
		if ("".equals(sum.trim())) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Returns "/" on systems whose name lacks "WINDOWS" and "" otherwise; the result is prefixed
	 * to the fail-log path.
	 */
	public String getSystem() {
		String str = "";
		if (System.getProperty("os.name").toUpperCase().indexOf("WINDOWS") == -1) {
			str = "/";
		}
		return str;
	}

	/**
	 * Passes when the cell text is no longer than dbLength. A non-numeric dbLength throws
	 * NumberFormatException, and a null temp throws NullPointerException.
	 */
	private boolean validatorDbColumnSize(DBRelationBean ebrb) {
		if (ebrb.getTemp().length() > Integer.parseInt(ebrb.getDbLength())) {
			return false;
		}
		return true;
	}

	/**
	 * Only null or "" fall back to defaultData; any other non-numeric text throws
	 * NumberFormatException.
	 */
	public static int parseInt(String data, int defaultData) {
		if (data == null || "".equals(data)) {
			return defaultData;
		} else {
			return Integer.parseInt(data);
		}
	}

	/**
	 * Builds the bean through its public no-arg constructor and visits only the methods the class
	 * itself declares. For each method whose name contains "set", it takes the text after the
	 * first "set", upper-cased (setCname becomes "CNAME"), and looks it up among the upper-cased
	 * dbColumn keys. The first value longer than its dbLength is logged with the row number and
	 * makes the method return null, which callers count as a failed row. Each setter is invoked
	 * with one String.
	 */
	public Object invokeClassSetMethod(String class_name,
			HashMap<String, DBRelationBean> parameters, PrintWriter logFile,
			int nullRowNum) throws Exception {
		Class class_Type = Class.forName(class_name);
		Object class_obj = class_Type.getConstructor().newInstance();
		Method[] method = class_Type.getDeclaredMethods();
		for (int i = 0; i < method.length; i++) {
			String method_name = method[i].getName();
			if (method_name.indexOf("set") != -1) {
				String temp = method_name.substring(
						method_name.indexOf("set") + "set".length(),
						method_name.length()).toUpperCase();
				DBRelationBean ebrb = parameters.get(temp);
				if (ebrb != null) {
					if (!validatorDbColumnSize(ebrb)) {
						logFile.println("第" + nullRowNum + "行:'" + ebrb.getTemp()
								+ "'数据不符合规范!");
						return null;
					}
					String str = ebrb.getTemp();
					method[i].invoke(class_obj, str);
				}
			}
		}
		return class_obj;

	}

	/**
	 * Keeps the id order from the query inside each list, and lets one file column feed several
	 * database columns.
	 */
	private Map<String, List<DBRelationBean>> getDBRelationBeanMap(String type) {
		List<DBRelationBean> excDbRelationBeanList = getDBRelationBeanList(type);
		Map<String, List<DBRelationBean>> excDbRelationBeanMap = new HashMap<String, List<DBRelationBean>>();
		for (DBRelationBean edrb : excDbRelationBeanList) {
			String exlColumn = edrb.getExlColumn();
			if (excDbRelationBeanMap.containsKey(exlColumn)) {
				excDbRelationBeanMap.get(exlColumn).add(edrb);
			} else {
				List<DBRelationBean> list = new ArrayList<DBRelationBean>();
				list.add(edrb);
				excDbRelationBeanMap.put(exlColumn, list);
			}
		}
		return excDbRelationBeanMap;
	}

	@SuppressWarnings("unchecked")
	private List<DBRelationBean> getDBRelationBeanList(String type) {
		// filetype "1" holds the mappings for impContentByCsv and "2" those for impContentByTxt.
		String sql = "select id,dbcolumn,dblength,dbtype,exlcolumn,userid,temp from exc_db_relation where filetype=? order by id asc";
		return jt.query(sql, new Object[] { type }, new RowMapper() {
			public Object mapRow(ResultSet rs, int i) throws SQLException {
				DBRelationBean edrb = new DBRelationBean();
				edrb.setId(rs.getInt("ID"));
				edrb.setDbColumn(rs.getString("dbColumn"));
				edrb.setDbLength(rs.getString("dbLength"));
				edrb.setDbType(rs.getString("dbType"));
				edrb.setExlColumn(rs.getString("exlColumn"));
				edrb.setUserId(rs.getLong("userId"));
				edrb.setTemp(rs.getString("temp"));
				return edrb;
			}
		});
	}

	/**
	 * Inserts one client row per bean, and returns one count per bean. With falg "1", the batch
	 * bid is first marked in cmt_batch and the rows go to cmt_client with state '4'; otherwise
	 * they go to cmt_client_temp with state '1'. mapTable must hold falg, or the equals call
	 * throws.
	 */
	private int[] batchUpdate(final List<ImpClientBean> personBeanList,
			String bid) {
		String sqlclient = "";
		if (mapTable.get("falg").equals("1")) {
			sjt.update(
					"update cmt_batch set filterstate='4',than_flag=2,is_direct=1 where bid=?",
					new Object[] { bid });
			sqlclient = "insert into cmt_client(cid, cstate, ctempstate, cimptask, cimpbatch) values (?,'4','4',?,?)";
		} else {
			sqlclient = "insert into cmt_client_temp(cid, cstate, ctempstate, cimptask, cimpbatch) values (?,'1','1',?,?)";
		}
		int[] updateCounts = jt.batchUpdate(sqlclient,
				new BatchPreparedStatementSetter() {

					public void setValues(PreparedStatement ps, int i)
							throws SQLException {
						ps.setInt(1, personBeanList.get(i).getCid());
						ps.setString(2, personBeanList.get(i).getCimptask());
						ps.setString(3, personBeanList.get(i).getCimpbatch());
					}

					public int getBatchSize() {
						return personBeanList.size();
					}
				});
		return updateCounts;
	}

	/**
	 * Builds one 26-value array per bean for the expend table and one array of cid plus
	 * temp01..temp10 for cmt_client_fieldtemp. If the expend insert throws, the error is printed
	 * and rethrown, so the fieldtemp insert does not run.
	 */
	private int[] batchUpdateExtend(List<ImpClientBean> personBeanList) {
		String sqlclientexpend = "";
		if (mapTable.get("falg").equals("1")) {
			sqlclientexpend = "insert into cmt_client_expend(cid,telephone,cname,csex,cidcardno,nation,chomeaddress,corpaddress,cremark,"
					+ "homephone,phone,fax,msn,qq,website,email,birthplace,birthdate,post,unitsrole,theircompany,impdate,user_id,cimpbatch,szd,otherphone)"
					+ " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		} else {
			sqlclientexpend = "insert into cmt_client_expend_temp(cid,telephone,cname,csex,cidcardno,nation,chomeaddress,corpaddress,cremark,"
					+ "homephone,phone,fax,msn,qq,website,email,birthplace,birthdate,post,unitsrole,theircompany,impdate,user_id,cimpbatch,szd,otherphone)"
					+ " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		}

		String sqlClientFieldTemp = "insert into cmt_client_fieldtemp (cid, temp01, temp02, temp03, temp04, temp05, temp06, temp07, temp08, temp09, temp10) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		List<Object[]> fieldTempList = new ArrayList<Object[]>();

		System.currentTimeMillis();

		List<Object[]> conList = new ArrayList<Object[]>();

		// Each bean adds one array to each list in the same order, so both inserts use the same
		// cid for index i.
		for (int i = 0; i < personBeanList.size(); i++) {
			ImpClientBean impClientBean = new ImpClientBean();
			impClientBean = personBeanList.get(i);

			// Array order must match the 26 columns named in the insert text above.
			Object[] conObjects = { impClientBean.getCid(),
					impClientBean.getTelephone(), impClientBean.getCname(),
					impClientBean.getCsex(), impClientBean.getCidcardno(),
					impClientBean.getNation(), impClientBean.getChomeaddress(),
					impClientBean.getCorpaddress(),
					impClientBean.getCremark(), impClientBean.getHomephone(),
					impClientBean.getPhone(), impClientBean.getFax(),
					impClientBean.getMsn(), impClientBean.getQq(),
					impClientBean.getWebsite(), impClientBean.getEmail(),
					impClientBean.getBirthplace(),
					impClientBean.getBirthdate(), impClientBean.getPost(),
					impClientBean.getUnitsrole(),
					impClientBean.getTheircompany(),
					impClientBean.getImpdate(), impClientBean.getUser_id(),
					impClientBean.getCimpbatch(),
					impClientBean.getSzd(),impClientBean.getOtherphone() };
			conList.add(conObjects);

			Object[] fieldObjects = { impClientBean.getCid(),
					impClientBean.getTemp01(), impClientBean.getTemp02(),
					impClientBean.getTemp03(), impClientBean.getTemp04(),
					impClientBean.getTemp05(), impClientBean.getTemp06(),
					impClientBean.getTemp07(), impClientBean.getTemp08(),
					impClientBean.getTemp09(), impClientBean.getTemp10() };
			fieldTempList.add(fieldObjects);
		}

		int[] updateCountExtends = null;

		try {
			updateCountExtends = sjt.batchUpdate(sqlclientexpend, conList);
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw e;
		}

		sjt.batchUpdate(sqlClientFieldTemp, fieldTempList);
		return updateCountExtends;
	}

	/**
	 * Synchronized because mapFile is shared across calls. Reads the file as GBK, skips bexportNum
	 * leading lines and splits each line on plain commas, with no quote handling. Beans are kept
	 * in memory and written only if the number of non-blank rows stays at or below 5000.
	 */
	@Transactional
	public synchronized Map<String, String> impContentByCsv(String filepath,
			String bexportNum) throws Exception {
		mapFile.clear();
		Map<String, List<DBRelationBean>> excDbRelationBeanMap = getDBRelationBeanMap("1");
		String filenameString = DateTs.currDateTime().replaceAll("-", "")
				.replaceAll(":", "").replaceAll(" ", "");
		String failfilepath = "/attachment/fail" + filenameString + ".txt";
		// The fail log is written under the parent of the main path, but the result map returns
		// only the relative failfilepath.
		File webFile = new File(FileUtil.getMainPath());
		String wpath = webFile.getParent();
		String urlString = getSystem() + wpath + failfilepath;
		System.out.println(failfilepath);
		PrintWriter logFile = null;
		File file = new File(filepath);
		InputStreamReader is = new InputStreamReader(new FileInputStream(file),
				"GBK");
		BufferedReader br = new BufferedReader(is);

		String muchSum = "";
		System.out.println(filepath);
		boolean type = false;
		try {
			new File(urlString).getParentFile().mkdirs();
			logFile = new PrintWriter(new FileWriter(urlString, true));
			HashMap<String, DBRelationBean> content = new HashMap<String, DBRelationBean>();
			List<ImpClientBean> personBeanList = new ArrayList<ImpClientBean>();

			int sum = 0;
			int nullSum = 0;
			int successSum = 0;
			int failSum = 0;
			// For example, bexportNum "2" discards the first two lines as headers; null or ""
			// skips none.
			int i_bexportNum = parseInt(bexportNum, 0);
			if (i_bexportNum != 0) {
				for (int i = 0; i < i_bexportNum; i++) {
					br.readLine();
				}
			}
			String csvRow[] = null;
			int nullRowNum = 0;

			int clientid = 0;
			// MySQL's table status gives the next auto-increment value of cmt_client. cids are
			// assigned from it locally, so no id is fetched per row. If no status row comes back,
			// numbering starts from 0.
			AutoincrementBean abean = (AutoincrementBean) udao
					.getBeanBySql(
							"show table status like 'cmt_client'",
							AutoincrementBean.class);
			if (abean != null) {
				clientid = Integer.parseInt(abean.getAuto_increment());
			}

			for (String line = null; null != (line = br.readLine());) {

				csvRow = line.split(",");
				sum++;
				// The id is advanced before the blank check, so blank lines also use up an id.
				// Starting at 100 with data, blank, data, the rows get cids 101 and 103.
				clientid++;
				int nullRow = getNullReader(csvRow);
				nullSum += nullRow;
				if (nullRow == 1) {
					continue;
				}
				// Counts only non-blank rows; this is the row number written to the fail log.
				nullRowNum++;

				// sum - nullSum is the count of non-blank rows so far; once it passes 5000, the
				// flag stays set for the rest of the file.
				if (sum - nullSum > 5000) {
					muchSum = "1";
				}

				// Column index i maps to the key "Column"+i. The DBRelationBean objects are reused
				// for every row, and only the columns present in this row are put into content,
				// which is cleared after each row.
				for (int i = 0; i < csvRow.length; i++) {
					String temp = csvRow[i].trim();
					List<DBRelationBean> edrbList = excDbRelationBeanMap
							.get("Column" + i);
					if (edrbList != null) {
						for (DBRelationBean edrb : edrbList) {
							edrb.setTemp(temp);
							content.put(edrb.getDbColumn().toUpperCase(), edrb);
						}
					}
				}

				ImpClientBean pb = (ImpClientBean) invokeClassSetMethod(
						"com.tordazo.bean.client.imp.ImpClientBean", content,
						logFile, nullRowNum);

				if (pb == null) {
					failSum++;
				} else {
					pb.setCimpbatch(mapTable.get("CIMPBATCH"));
					pb.setCimptask(mapTable.get("CIMPTASK"));
					pb.setOrigin(mapTable.get("ORIGIN"));
					pb.setCid(clientid);
					// After the first accepted row without a phone type, every later row gets the
					// PHONE_TYPE from mapTable, even if it has one of its own. With "A", "", "B",
					// the rows end as "A", default, default.
					if (type) {
						pb.setPhone_type(mapTable.get("PHONE_TYPE"));
					} else {
						if (pb.getPhone_type() == null
								|| "".equals(pb.getPhone_type())) {
							pb.setPhone_type(mapTable.get("PHONE_TYPE"));
							type = true;
						}
					}
					pb.setUser_id(mapTable.get("USER_ID"));
					pb.setImpdate(DateTs.currDateTime());
					personBeanList.add(pb);

				}
				content.clear();
			}
			// Continuing the example, clientid ends at 103 and becomes 104, so the counter moves
			// past every cid handed out.
			clientid++;
			// Push the cmt_client auto-increment past the ids assigned above
			sjt.update("insert into  cmt_client (cid) values ('" + clientid
					+ "')");
			sjt.update("delete from cmt_client where cid='" + clientid + "'");
			// Over the limit, nothing is inserted and the map holds only muchSum, the non-blank
			// count; the finally block closes the log.
			if ("1".equals(muchSum)) {
				mapFile.put("muchSum", sum - nullSum + "");
			} else {
				System.out.println("1:" + DateTs.currDateTime());
				// Client rows are written before the expend and fieldtemp rows, all from one list,
				// inside the method's transaction.
				batchUpdate(personBeanList, mapTable.get("CIMPBATCH"));
				System.out.println("2:" + DateTs.currDateTime());
				batchUpdateExtend(personBeanList);
				System.out.println("3:" + DateTs.currDateTime());
				personBeanList.clear();
				System.out.println(sum + ":" + nullSum);
				// Here rowCount leaves out blank lines. With 10 lines, 2 blank and 1 too long:
				// rowCount 8, factRowCount 7, blanklineRowCount 2, failureRowCount 1.
				mapFile.put("rowCount", (sum - nullSum) + "");
				mapFile.put("factRowCount", (sum - nullSum - failSum) + "");
				mapFile.put("blanklineRowCount", nullSum + "");
				mapFile.put("failureRowCount", failSum + "");
				logFile.close();
				mapFile.put("failfile", failfilepath);
				mapFile.put("failfilepath", failfilepath);
			}
			br.close();
			is.close();

			// Returns the shared mapFile itself, so the next call's clear also empties the map an
			// earlier caller holds.
			return mapFile;
		} finally {
			if (logFile != null) {
				logFile.close();
			}
			if (is != null) {
				br.close();
				is.close();
			}
		}

	}

	/**
	 * Not synchronized; it uses a local result map. opencsv splits fields, so quoted commas stay
	 * inside one cell, and FileReader decodes with the platform default charset. Each row draws
	 * its ids from udao, and pending beans are written in chunks of BATCH rows.
	 */
	public Map<String, String> impContentByTxt(String filepath,
			String bexportNum) throws Exception {
		Map<String, String> mapFile = new HashMap<String, String>();
		Map<String, List<DBRelationBean>> excDbRelationBeanMap = getDBRelationBeanMap("2");
		String filenameString = DateTs.currDateTime().replaceAll("-", "")
				.replaceAll(":", "").replaceAll(" ", "");
		String failfilepath = "/upload/fail" + filenameString + ".txt";
		String urlString = getSystem() + FileUtil.getMainPath() + "upload/fail"
				+ filenameString + ".txt";
		CSVReader csvReader = null;
		PrintWriter logFile = null;
		boolean type = false;
		try {
			new File(urlString).getParentFile().mkdirs();
			logFile = new PrintWriter(new FileWriter(urlString, true));
			HashMap<String, DBRelationBean> content = new HashMap<String, DBRelationBean>();
			List<ImpClientBean> personBeanList = new ArrayList<ImpClientBean>();

			File file = new File(filepath);
			csvReader = new CSVReader(new FileReader(file), ',');
			int sum = 0;
			int nullSum = 0;
			int successSum = 0;
			int failSum = 0;
			int i_bexportNum = parseInt(bexportNum, 0);
			if (i_bexportNum != 0) {
				for (int i = 0; i < i_bexportNum; i++) {
					csvReader.readNext();
				}
			}
			String csvRow[] = null;
			int nullRowNum = 0;

			while ((csvRow = csvReader.readNext()) != null) {

				sum++;
				// Both ids are drawn before the blank check, so blank rows use them up too.
				int clientid = udao.getNextValueByName("cmt_client");
				int ecid = udao.getNextValueByName("cmt_client_expend");
				int nullRow = getNullReader(csvRow);
				nullSum += nullRow;
				if (nullRow == 1) {
					// The number printed is the count of non-blank rows read before this line.
					logFile.println("第 " + nullRowNum + " 行为空行");
					continue;
				}
				nullRowNum++;

				for (int i = 0; i < csvRow.length; i++) {
					String temp = csvRow[i].trim();
					List<DBRelationBean> edrbList = excDbRelationBeanMap
							.get("Column" + i);
					if (edrbList != null) {
						for (DBRelationBean edrb : edrbList) {
							edrb.setTemp(temp);
							content.put(edrb.getDbColumn().toUpperCase(), edrb);
						}
					}
				}

				ImpClientBean pb = (ImpClientBean) invokeClassSetMethod(
						"com.tordazo.bean.client.imp.ImpClientBean", content,
						logFile, nullRowNum);

				if (pb == null) {
					failSum++;
				} else {
					pb.setCimpbatch(mapTable.get("CIMPBATCH"));
					pb.setCimptask(mapTable.get("CIMPTASK"));
					pb.setOrigin(mapTable.get("ORIGIN"));
					pb.setUser_id(mapTable.get("USER_ID"));
					pb.setCid(clientid);
					pb.setCeid(ecid + "");
					if (type) {
						pb.setPhone_type(mapTable.get("PHONE_TYPE"));
					} else {
						if (pb.getPhone_type() == null
								|| "".equals(pb.getPhone_type())) {
							pb.setPhone_type(mapTable.get("PHONE_TYPE"));
							type = true;
						}
					}
					pb.setImpdate(DateTs.currDateTime());
					personBeanList.add(pb);
				}
				content.clear();
				// Writes and clears every 10000 accepted beans, so memory holds at most one chunk.
				if (personBeanList.size() >= BATCH) {
					batchUpdate(personBeanList, mapTable.get("CIMPBATCH"));
					batchUpdateExtend(personBeanList);
					personBeanList.clear();
				}

			}

			// Writes the remainder, which may be an empty list.
			batchUpdate(personBeanList, mapTable.get("CIMPBATCH"));
			batchUpdateExtend(personBeanList);
			personBeanList.clear();

			// Unlike impContentByCsv, rowCount here includes blank lines: 10 rows with 2 blank and
			// 1 failed give rowCount 10 and factRowCount 7.
			mapFile.put("rowCount", sum + "");
			mapFile.put("factRowCount", (sum - nullSum - failSum) + "");
			mapFile.put("blanklineRowCount", nullSum + "");
			mapFile.put("failureRowCount", failSum + "");
			logFile.close();
			mapFile.put("failfile", failfilepath);
			csvReader.close();
			return mapFile;
		} finally {
			if (logFile != null) {
				logFile.close();
			}
			if (csvReader != null) {
				csvReader.close();
			}
		}
	}

	/**
	 * Splits at the last dot into an optional schema and a name ("app.members" gives schema "app"
	 * and name "members"). It then scans every table in the connection metadata, matching the name
	 * case-insensitively and the schema against either TABLE_SCHEM or TABLE_CAT.
	 */
	private boolean isExistingTable(final String tableName) {
		if (tableName == null || tableName.trim().length() == 0) {
			return false;
		}
		Object found = jt.execute(new ConnectionCallback() {
			public Object doInConnection(Connection con) throws SQLException,
					DataAccessException {
				int dot = tableName.lastIndexOf('.');
				String schema = dot == -1 ? null : tableName.substring(0, dot);
				String name = tableName.substring(dot + 1);
				ResultSet rs = con.getMetaData().getTables(null, null, null,
						null);
				try {
					while (rs.next()) {
						if (name.equalsIgnoreCase(rs.getString("TABLE_NAME"))
								&& (schema == null
										|| schema.equalsIgnoreCase(rs
												.getString("TABLE_SCHEM")) || schema
										.equalsIgnoreCase(rs
												.getString("TABLE_CAT")))) {
							return Boolean.TRUE;
						}
					}
				} finally {
					rs.close();
				}
				return Boolean.FALSE;
			}
		});
		// A null result from execute counts as false.
		return Boolean.TRUE.equals(found);
	}

	/**
	 * Like invokeClassSetMethod, but with no length check: every declared method containing "set"
	 * is invoked with parameters.get(key), which passes null when the key is absent.
	 */
	public Object invokeClassSetMethod_(String class_name, HashMap parameters)
			throws Exception {
		Class class_Type = Class.forName(class_name);
		Object class_obj = class_Type.getConstructor().newInstance();
		Method[] method = class_Type.getDeclaredMethods();

		for (int i = 0; i < method.length; i++) {
			String method_name = method[i].getName();
			if (method_name.indexOf("set") != -1) {
				String temp = method_name.substring(
						method_name.indexOf("set") + "set".length(),
						method_name.length()).toUpperCase();
				Object value = parameters.get(temp);
				method[i].invoke(class_obj, value);
			}
		}
		return class_obj;

	}

	/**
	 * Reads the first sheet only, using row 0 as headers, and inserts the data rows in pages of
	 * 2000, one batch per page. The table name is checked with isExistingTable before it is joined
	 * into the insert text.
	 */
	@SuppressWarnings({ "deprecation", "unchecked" })
	public void impExcelMember(String filepath, String table_name)
			throws Exception {
		if (!isExistingTable(table_name)) {
			throw new IllegalArgumentException("Unknown table: " + table_name);
		}
		HashMap<String, String> content = new HashMap<String, String>();
		String str = "";
		Workbook workbook = null;
		Sheet sheet = null;
		File file = new File(filepath);
		try {
			workbook = Workbook.getWorkbook(file);
			sheet = workbook.getSheet(0);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		int rowNum = sheet.getRows();
		int colNum = sheet.getColumns();
		String title[] = new String[colNum];
		for (int i = 0; i < colNum; i++) {
			title[i] = sheet.getCell(i, 0).getContents();
		}
		int rnum = 2000;
		// rowNum includes the header row. For 4500 rows, this gives 3 pages covering rows
		// [1,2000), [2000,4000) and [4000,4500); below 2000 there is one page.
		int pageNum = rowNum / rnum + (rowNum % rnum == 0 ? 0 : 1);
		if (rowNum < rnum) {
			pageNum = 1;
		}

		for (int q = 0; q < pageNum; q++) {

			int starnum = q * rnum;
			int endnum = starnum + rnum;
			// Row 0 holds the headers, so the first page starts at row 1.
			if (starnum == 0) {
				starnum = 1;
			}
			if (endnum >= rowNum) {
				endnum = rowNum;
			}

			List<Object[]> batch = new ArrayList<Object[]>();
			for (int w = starnum; w < endnum; w++) {
				MemberBean mb = new MemberBean();
				String ckeyString = "";
				// lie counts the empty cells under mapped headers in this row.
				int lie = 0;
				content = new HashMap<String, String>();
				for (int j = 0; j < colNum; j++) {
					str = sheet.getCell(j, w).getContents();
					// An unmapped header leaves ckeyString as "", so its cell goes under the key "".
					ckeyString = "";
					if (mapExcelTitle.containsKey(title[j].toUpperCase())) {
						ckeyString = mapExcelTitle.get(title[j].toUpperCase());
						if (str.equals("")) {
							lie++;
						}
					}
					try {

						content.put(ckeyString, str);
						// The bean is rebuilt after every cell from all values gathered so far, so
						// the build after the last column holds the whole row.
						mb = (MemberBean) invokeClassSetMethod_(
								"com.tordazo.bean.client.MemberBean", content);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// A row is skipped only when lie reaches colNum, which needs every header mapped
				// and every cell empty. With 3 columns, 2 of them mapped, and all cells empty, lie
				// is 2, so the row is still inserted.
				if (lie != colNum) {
					try {
						// Order matches member_id, member_pwd, state, user_id, in_time in the
						// insert; the last three come from mapTable.
						Object[] values = {

						mb.getMember_id(), mb.getMember_pwd(),
								mapTable.get("STATE"), mapTable.get("USER_ID"),
								mapTable.get("IN_TIME") };
						batch.add(values);
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			}
			// id comes from seq_cmt_member_card.nextval. Each page sends its own batch, even when
			// empty.
			sjt
					.batchUpdate(
							"insert into "
									+ table_name
									+ " (id,member_id,member_pwd,state,user_id,in_time) values "
									+ "(seq_cmt_member_card.nextval,?,?,?,?,?)",
							batch);
		}
		// The workbook is closed and the source file deleted only after every page has been
		// inserted without an exception.
		workbook.close();
		if (file.exists()) {
			file.delete();
		}
	}
}
