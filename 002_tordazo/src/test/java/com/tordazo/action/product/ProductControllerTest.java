/*
 * Checks the product module controllers against rows with ids from 980000 to 984999, chiefly class
 * 980002 under brand 980001. cleanUp runs after every test. It first deletes the files named by
 * the stored pro_filepath of class-980002 products, then removes order, price, storage, product,
 * class, product-user, user and department rows in that range, children before parents. Tests sign
 * in, post to the brandclass and product controllers, and assert on database rows, request
 * attributes, response bodies and forwarded views. stored maps a stored web path to its file under
 * FileUtil.getMainPath so that uploaded files can be read back and deleted.
 */
package com.tordazo.action.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import com.tordazo.WebTestBase;
import com.tordazo.bean.product.ProductBean;
import com.tordazo.bean.product.ProductClassBean;
import com.tordazo.bean.product.ProductPriceBean;
import com.tordazo.util.FileUtil;

import java.io.File;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.xml.sax.InputSource;

public class ProductControllerTest extends WebTestBase {

	@After
	public void cleanUp() {
		// Files go first, because their paths are lost once the product rows are deleted.
		for (String path : jt.queryForList("select pro_filepath from pdt_product where pro_clsId = 980002 and pro_filepath is not null", String.class)) {
			stored(path).delete();
		}
		jt.update("delete from prt_order_info where djbh = 980021");
		jt.update("delete from prt_order where djbh = 980021");
		// The subquery also covers products of class 980002, since products saved through the
		// controller get generated ids outside the fixed range.
		jt.update("delete from pdt_price where pri_productId in (select pro_tid from pdt_product where pro_clsId = 980002 or pro_tid between 980000 and 984999)");
		jt.update("delete from prt_storage where pro_id in (select pro_tid from pdt_product where pro_clsId = 980002 or pro_tid between 980000 and 984999)");
		jt.update("delete from pdt_product where pro_clsId = 980002 or pro_tid between 980000 and 984999");
		// pcls_parentId = 980001 also catches a child class that still has its generated id, for
		// example when a test fails before renumbering it.
		jt.update("delete from pdt_class where pcls_tid between 980000 and 984999 or pcls_parentId = 980001");
		jt.update("delete from pdt_user where productid between 980000 and 984999");
		jt.update("delete from pmt_user where user_id between 980000 and 984999");
		jt.update("delete from pmt_dept where dept_id between 980000 and 984999");
	}

	@Test
	public void classesProductsPricesStockAndDelete() throws Exception {
		MockHttpSession session = signIn();
		jt.update("insert into pdt_class (pcls_tid, pcls_name, pcls_islast, pcls_parentId) values (980001, '品牌T', '0', 0)");
		// Posts islast_in=1 with parent 980001 to create a child class.
		mvc.perform(at(post(CTX + "/module/product/brandclass/save.ehtm")).session(session).param("islast_in", "1")
				.param("pcls_parentId", "980001").param("pcls_name", "手机T"));
		// Reads back the class's generated id and renumbers it to 980002, so later parameters and
		// cleanup can use a fixed id.
		int clsid = jt.queryForInt("select pcls_tid from pdt_class where pcls_parentId = 980001");
		jt.update("update pdt_class set pcls_tid = 980002 where pcls_tid = ?", clsid);
		// With pcls_tid present the save updates the class rather than adding one.
		mvc.perform(at(post(CTX + "/module/product/brandclass/save.ehtm")).session(session).param("pcls_tid", "980002")
				.param("pcls_parentId", "980001").param("pcls_name", "手机T2").param("pcls_islast", "1"));
		assertEquals("手机T2", jt.queryForObject("select pcls_name from pdt_class where pcls_tid = 980002", String.class));

		// the class chosen in the list is kept in the session and prefills a new product
		mvc.perform(at(get(CTX + "/module/product/mProductIndex.ehtm")).session(session).param("pcls_tid", "980002").param("pcls_parentId", "980001"));
		// Saves a product with no file; pri_market 199 goes into its pdt_price row.
		mvc.perform(at(fileUpload(CTX + "/module/product/saveProduct.ehtm")).session(session).param("pro_name", "产品T")
				.param("pro_clsId", "980002").param("pro_brandId", "980001").param("pri_market", "199"));
		int pro = jt.queryForInt("select pro_tid from pdt_product where pro_name = '产品T'");
		// A .war productImage is refused: the request forwards back to editBase.jsp.
		mvc.perform(at(fileUpload(CTX + "/module/product/saveProduct.ehtm").file(new MockMultipartFile("productImage", "p.war", "application/octet-stream", new byte[] { 1 })))
				.session(session).param("pro_name", "产品T war").param("pro_clsId", "980002")).andExpect(forwardedUrl("/module/product/editBase.jsp"));
		assertEquals(199, jt.queryForInt("select pri_market from pdt_price where pri_productId = ?", pro));
		// The class save and update together left one child under the brand.
		assertEquals(1, jt.queryForInt("select count(1) from pdt_class where pcls_parentId = 980001"));
		// checkClsCount returns the number of products in the class as JSON: only 产品T, because the
		// refused product was not stored.
		mvc.perform(at(get(CTX + "/module/product/brandclass/checkClsCount.ehtm")).session(session).param("clsid", "980002"))
				.andExpect(content().string("[{\"count\":1}]"));

		// storage_type 0 adds 50 and storage_type 1 takes away 20, leaving 50 − 20 = 30 in
		// pro_quantity, and pro_storage reports the same number.
		mvc.perform(at(post(CTX + "/module/product/updaProStorage.ehtm")).session(session).param("pro_id", "" + pro).param("storage_type", "0")
				.param("storage_count", "50"));
		mvc.perform(at(post(CTX + "/module/product/updaProStorage.ehtm")).session(session).param("pro_id", "" + pro).param("storage_type", "1")
				.param("storage_count", "20"));
		assertEquals(30, jt.queryForInt("select pro_quantity from pdt_product where pro_tid = ?", pro));
		assertEquals(30, mvc.perform(at(get(CTX + "/module/product/pro_storage.ehtm")).session(session).param("pro_tid", "" + pro))
				.andReturn().getRequest().getAttribute("count"));

		// Without parameters the list uses the class kept in the session by the earlier
		// mProductIndex call, so only the one product appears, with the updated class name.
		List<ProductBean> list = (List<ProductBean>) mvc.perform(at(get(CTX + "/module/product/mProductIndex.ehtm")).session(session))
				.andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, list.size());
		assertEquals("手机T2", list.get(0).getPro_clsName());

		// The id to delete is passed in pro_tid_del.
		mvc.perform(at(get(CTX + "/module/product/deleteProduct.ehtm")).session(session).param("pro_tid_del", "" + pro));
		assertEquals(0, jt.queryForInt("select count(1) from pdt_product where pro_tid = ?", pro));
	}

	@Test
	public void classPageReadsTheClassBean() throws Exception {
		MockHttpSession session = signIn();
		jt.update("insert into pdt_class (pcls_tid, pcls_name, pcls_islast, pcls_remark, pcls_parentId) values (980001, '品牌T', '0', '说明', 0)");
		ProductClassBean shown = (ProductClassBean) mvc.perform(at(get(CTX + "/module/product/productIndex.ehtm")).session(session)
				.param("pcls_tid", "980001")).andReturn().getRequest().getAttribute("productBean");
		assertEquals("说明", shown.getPcls_remark());
	}

	@Test
	public void userTreeEndsAtUsersWhoseIdIsAlsoADepartmentId() throws Exception {
		MockHttpSession session = signIn();
		// the seeded administrator (user 1) sits in department 1
		jt.update("insert into pmt_user (user_id, user_name, real_name, dept_id) values (980001, 'ptest', '产品T', 1)");
		// The product user tree must contain a node whose text is the new user's login name.
		String tree = (String) mvc.perform(at(get(CTX + "/module/product/userxml.ehtm")).session(session).param("pro_tid", "980001"))
				.andReturn().getRequest().getAttribute("xmltree");
		assertTrue(tree.contains("text=\"ptest\""));
		// Saves two users, 980001 and the administrator 1, for product 980001, so two pdt_user
		// rows are expected.
		mvc.perform(at(post(CTX + "/module/product/saveuser.ehtm")).session(session).param("pro_tid", "980001").param("users", "980001,1"));
		assertEquals(2, jt.queryForInt("select count(1) from pdt_user where productid = 980001"));
	}

	@Test
	public void theUserTreeIsWellFormedForADepartmentNamedWithAnAmpersand() throws Exception {
		MockHttpSession session = signIn();
		// The department name contains a bare &, which the tree must escape.
		jt.update("insert into pmt_dept (dept_id, dept_name, parent_id, dept_level, dept_type) values (980001, 'R&D', 1, '2', '1')");
		String tree = (String) mvc.perform(at(get(CTX + "/module/product/userxml.ehtm")).session(session).param("pro_tid", "980001"))
				.andReturn().getRequest().getAttribute("xmltree");
		// xmltree is a fragment, so it is wrapped in one root element; the parse throws, and so
		// fails the test, if the & is not escaped.
		DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader("<tree id=\"0\">" + tree + "</tree>")));
	}

	@Test
	public void theListSearchFindsAProductNamedWithAnApostrophe() throws Exception {
		MockHttpSession session = signIn();
		// The doubled quote stores O'Neil T. The search must find it when given a single
		// apostrophe.
		jt.update("insert into pdt_product (pro_tid, pro_name, pro_clsId, pro_brandId) values (980011, 'O''Neil T', 980002, 980001)");
		List<ProductBean> list = (List<ProductBean>) mvc.perform(at(get(CTX + "/module/product/list.ehtm")).session(session).param("searchQ", "O'Neil"))
				.andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, list.size());
	}

	@Test
	public void removingABrandRemovesTheProductsAndPricesOfItsClasses() throws Exception {
		MockHttpSession session = signIn();
		jt.update("insert into pdt_class (pcls_tid, pcls_name, pcls_islast, pcls_parentId) values (980001, '品牌T', '0', 0), (980002, '手机T', '1', 980001)");
		jt.update("insert into pdt_product (pro_tid, pro_name, pro_clsId, pro_brandId) values (980011, '产品T', 980002, 980001)");
		jt.update("insert into pdt_price (pri_tid, pri_productId, pri_market) values (980011, 980011, 10)");
		// Removing the brand must remove its class 980002, the product in that class and the
		// product's price.
		mvc.perform(at(post(CTX + "/module/product/brandclass/remove.ehtm")).session(session).param("pcls_tid", "980001"));
		assertEquals(0, jt.queryForInt("select count(1) from pdt_class where pcls_tid in (980001, 980002)"));
		assertEquals(0, jt.queryForInt("select count(1) from pdt_product where pro_tid = 980011"));
		assertEquals(0, jt.queryForInt("select count(1) from pdt_price where pri_tid = 980011"));
	}

	/** the file behind a stored path such as /InfoCRM-SM/upload/product/x.txt */
	private static File stored(String path) {
		// Drops CTX and the slash after it. For example, with CTX "/InfoCRM-SM" (length 11),
		// substring(12) turns "/InfoCRM-SM/upload/product/x.txt" into "upload/product/x.txt",
		// which is appended to the main path.
		return new File(FileUtil.getMainPath() + path.substring(CTX.length() + 1));
	}

	@Test
	public void eachProductKeepsItsOwnFileAndAnEditItsOnePriceRow() throws Exception {
		MockHttpSession session = signIn();
		String[] paths = new String[2];
		for (int i = 0; i < 2; i++) {
			// Both uploads share the file name manual.txt but differ in content, so each product
			// must end up with its own stored file.
			MockMultipartFile file = new MockMultipartFile("filePath", "manual.txt", "text/plain", ("manual " + i).getBytes());
			mvc.perform(at(fileUpload(CTX + "/module/product/saveProduct.ehtm").file(file)).session(session).param("pro_name", "文件T" + i)
					.param("pro_clsId", "980002").param("pri_market", "100"));
			paths[i] = jt.queryForObject("select pro_filepath from pdt_product where pro_name = ?", String.class, "文件T" + i);
		}
		// Each stored path must lead to the content uploaded with its own product.
		assertEquals("manual 0", FileUtils.readFileToString(stored(paths[0])));
		assertEquals("manual 1", FileUtils.readFileToString(stored(paths[1])));

		// the edit form sends back the price row the edit view read, and empty file fields
		String pro = jt.queryForObject("select pro_tid from pdt_product where pro_name = '文件T0'", String.class);
		// The edit view's productBean carries the pri_tid of the product's price row, which the
		// form sends back.
		ProductPriceBean shown = (ProductPriceBean) mvc.perform(at(get(CTX + "/module/product/detailsBase.ehtm")).session(session)
				.param("pro_tid", pro).param("type", "edit")).andReturn().getRequest().getAttribute("productBean");
		// An empty part with no name, as a browser sends for a file input left untouched.
		MockMultipartFile none = new MockMultipartFile("filePath", "", "application/octet-stream", new byte[0]);
		mvc.perform(at(fileUpload(CTX + "/module/product/saveProduct.ehtm").file(none)).session(session).param("pro_tid", pro)
				.param("pri_tid", shown.getPri_tid()).param("pro_name", "文件T0").param("pro_clsId", "980002").param("pri_market", "120"));
		// queryForInt needs exactly one row, so the edit must update the existing price row to 120
		// and must not add a second one.
		assertEquals(120, jt.queryForInt("select pri_market from pdt_price where pri_productId = " + pro));
		// An edit without a new file keeps the product's stored file path.
		assertEquals(paths[0], jt.queryForObject("select pro_filepath from pdt_product where pro_tid = " + pro, String.class));
	}

	@Test
	public void classSummaryAndSalesChartCountTodaysOrder() throws Exception {
		MockHttpSession session = signIn();
		jt.update("insert into pdt_product (pro_tid, pro_name, pro_clsId, pro_brandId) values (980011, '汇总T', 980002, 980001)");
		// Creates an order dated today with one unit of product 980011.
		jt.update("insert into prt_order (djbh, create_time) values (980021, now())");
		jt.update("insert into prt_order_info (djbh, spid, shl) values (980021, '980011', 1)");
		MockHttpServletRequest sum = mvc.perform(at(get(CTX + "/module/product/brandclass/pro_class_sum.ehtm")).session(session)
				.param("pcls_tid", "980002").param("pcls_parentId", "980001")).andReturn().getRequest();
		assertEquals("汇总T", sum.getAttribute("productClassName"));
		// productNum is a string, "1" for the single product in the class.
		assertEquals("1", sum.getAttribute("productNum"));
		// the daily chart ends with today's slot
		String num = (String) mvc.perform(at(get(CTX + "/module/product/mProductQS.ehtm")).session(session).param("pro_tid", "980011")
				.param("statType", "1")).andReturn().getRequest().getAttribute("num");
		// With statType 1 the chart series is a comma-separated list whose last slot is today, so
		// it must end with today's one unit.
		assertTrue(num, num.endsWith(",1"));
	}

	@Test
	public void theJustSavedProductsPriceViewShowsItsNameAndAJspFileIsRefused() throws Exception {
		MockHttpSession session = signIn();
		mvc.perform(at(fileUpload(CTX + "/module/product/saveProduct.ehtm")).session(session).param("pro_name", "产品P").param("pro_clsId", "980002")
				.param("pri_market", "10"));
		// With pro_tid "0000" the price view is expected to show the product just saved in this
		// session.
		ProductPriceBean shown = (ProductPriceBean) mvc.perform(at(get(CTX + "/module/product/detailsPrice.ehtm")).session(session).param("pro_tid", "0000"))
				.andReturn().getRequest().getAttribute("productPrice");
		assertEquals("产品P", shown.getPro_name());
		// A .jsp upload is refused: the request forwards back to editBase.jsp, and no product with
		// that name is stored.
		mvc.perform(at(fileUpload(CTX + "/module/product/saveProduct.ehtm").file(new MockMultipartFile("filePath", "page.jsp", "text/plain", new byte[] { 1 })))
				.session(session).param("pro_name", "产品P jsp").param("pro_clsId", "980002")).andExpect(forwardedUrl("/module/product/editBase.jsp"));
		assertEquals(0, jt.queryForInt("select count(1) from pdt_product where pro_name = '产品P jsp'"));
	}

	@Test
	public void aDownloadServesAStoredFileAndNoFileOutsideTheApplicationFolder() throws Exception {
		MockHttpSession session = signIn();
		// A file stored under upload/product, as saved products keep theirs.
		File kept = stored(CTX + "/upload/product/980099.txt");
		// A temporary file in the system temp folder, outside the application folder.
		File outside = File.createTempFile("note", ".txt");
		try {
			FileUtils.writeStringToFile(kept, "kept");
			FileUtils.writeStringToFile(outside, "note");
			// The filename parameter holds the stored web path, and the response body must be the
			// file's content.
			assertEquals("kept", mvc.perform(at(get(CTX + "/module/product/downFiles.ehtm")).session(session).param("filename", CTX + "/upload/product/980099.txt"))
					.andReturn().getResponse().getContentAsString());
			// A filepath outside the application folder must not be served: no Content-Disposition
			// header is set.
			assertNull(mvc.perform(at(get(CTX + "/module/product/downFiles.ehtm")).session(session).param("filename", "note.txt").param("filepath", outside.getPath()))
					.andReturn().getResponse().getHeader("Content-Disposition"));
		} finally {
			// The finally block removes both files even when an assertion fails.
			kept.delete();
			outside.delete();
		}
	}
}
