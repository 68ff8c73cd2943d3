/*
 * Drives the dailysalesABCQuery controller twice with the same cstate1type filter. It first asks
 * for the list page and reads the itemlist model entry, then asks for the export page and parses
 * the returned bytes as an XLS workbook. The expectations hold only when exactly one matching
 * client, with the name, reservation time and telephone asserted below, is already in the
 * database.
 */
package com.tordazo.action.dailysales;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;


import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class DailysalesABCQueryControllerTest extends AreaFTestBase {
	private static final String PAGE = "/module/dailysales/cstate1typequery/";
	@Test
	public void listAndExportTheReservedCallbacksOfAType() throws Exception {
		// The model is read straight from the ModelAndView, so the list comes back as the rows the
		// view would render.
		List<Map<String, Object>> list = (List<Map<String, Object>>) mvc.perform(at(post(CTX + "/dailysalesABCQuery.ehtm")).session(session)
				.param("ehtm_page", PAGE + "list").param("cstate1type", "FA").param("sign", "1")).andReturn().getModelAndView().getModel()
				.get("itemlist");
		assertEquals(1, list.size());
		assertEquals("F客户甲", list.get(0).get("cname"));
		assertEquals("15:00", list.get(0).get("reservetime"));

		byte[] xls = mvc.perform(at(post(CTX + "/dailysalesABCQuery.ehtm")).session(session).param("ehtm_page", PAGE + "dailysalesABCQueryEXPORT")
				.param("cstate1type", "FA").param("exportdefinition", "{\"colNames\":[\"客户\",\"编号\",\"电话\"],\"colModel\":[{\"name\":\"cname\",\"width\":100},"
						+ "{\"name\":\"cid\",\"width\":50,\"hidden\":true},{\"name\":\"telephone\",\"width\":100}]}"))
				.andReturn().getResponse().getContentAsByteArray();
		HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
		assertEquals("客户", sheet.getRow(0).getCell((short) 0).getRichStringCellValue().getString());
		// The export definition names three columns but marks cid hidden, so telephone lands in
		// column 1, next to the client name.
		assertEquals("电话", sheet.getRow(0).getCell((short) 1).getRichStringCellValue().getString());
		assertEquals("13900000001", sheet.getRow(1).getCell((short) 1).getRichStringCellValue().getString());
		// getLastRowNum is zero-based, so 1 means the header row plus a single data row.
		assertEquals(1, sheet.getLastRowNum());
	}
}
