/*
 * Builds an order-list spreadsheet in the binary Excel format. createExcelSheeet lays out a header
 * whose product columns grow with counts. It then turns each order, plus its matching product
 * lines, into one row of text cells. createTableHeader replaces the static workbook and sheet, so
 * it must run before createTableRow, which writes into whatever sheet is current. exportExcel then
 * streams that static workbook.
 */
package com.tordazo.util;

import com.tordazo.bean.service.order.OrderTyBean;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFFooter;
import org.apache.poi.hssf.usermodel.HSSFHeader;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExprotExclUtil {
	/**
	 * Excel 写入器
	 */
	public static HSSFWorkbook demoWorkBook = new HSSFWorkbook();
	
	/**
	 * 工作表
	 */
	public static HSSFSheet demoSheet = demoWorkBook.createSheet("ticket");

	/**
	 * 生成EXCEL表头行
	 * @param tableHeader A String [] 字符数组,用作表头行单元格显示的内容
	 */
	public static void createTableHeader(String [] tableHeader)
	{
		// A new workbook on each call drops the rows of any earlier export, and demoSheet is
		// reassigned with it so later rows land in the new sheet.
		demoWorkBook = new HSSFWorkbook();
		demoSheet = demoWorkBook.createSheet("ticket");

		HSSFHeader header = demoSheet.getHeader();
		header.setCenter("订单列表");//设置EXCEL的标题
		
		HSSFRow headerRow = demoSheet.createRow(0); //表头行
		for (int i = 0; i < tableHeader.length; i++)
		{
			HSSFCell headerCell = headerRow.createCell((short) i);
			headerCell.setEncoding(HSSFCell.ENCODING_UTF_16);//编码格式设置
			headerCell.setCellValue(tableHeader[i]);
		}
	}
     
	/**
	 * 
	 * @param cells 单元格内容列表
	 * @param rowIndex 行索引号
	 */
	public static void createTableRow(List<String> cells, short rowIndex)
	{
		// rowIndex is used as given; createExcelSheeet starts data rows at 1 so that row 0 keeps
		// the header.
		HSSFRow row = demoSheet.createRow(rowIndex);
		for (short i = 0; i < cells.size(); i++)
		{
			HSSFCell cell = row.createCell(i);
			cell.setEncoding(HSSFCell.ENCODING_UTF_16);

			cell.setCellValue( cells.get(i));
		}
	}
	

	/**
	 * 表格内容
	 */
	@SuppressWarnings("deprecation")
	public static  void createExcelSheeet(List<OrderTyBean> list, List<OrderTyBean> listPlu,TreeMap<String,String> typeby,int counts)
	{
    	// //表头
    	String[] tableHeader = {"订单号","日期","订购人姓名","订购人性别","出生日期","订购人家庭电话","订购人手机号码","订购人邮编","订购人省份",
    			"订够人地市","订购人家庭住址","取货人姓名","取货人家庭电话","取货人手机号码","付款方式","取货人公司电话",
    			"取货人邮编","取货人省份","取货人地市","取货人家庭住址","备注信息",
    			"订购总金额","物流费用","订单状态","操作座席"};
    	// The 25 fixed titles get 6 empty slots per product, which insert then fills by shifting
    	// titles to the right.
    	tableHeader = Arrays.copyOf(tableHeader, tableHeader.length+(6*counts));
    	// Each insert at 21 pushes earlier inserts right, so counting down leaves product 1 first.
    	// Each block reads 实际金额, 折扣, 金额, 数量, 单价, 名称, the order in which rows add product values.
    	// For counts=2 the header has 37 titles, with products in columns 21 to 32.
    	for (int c = counts; c > 0; c--) {
    		tableHeader = insert(tableHeader,"产品"+c+"名称",21);
        	tableHeader = insert(tableHeader,"产品"+c+"单价",21);
        	tableHeader = insert(tableHeader,"产品"+c+"数量",21);
        	tableHeader = insert(tableHeader,"产品"+c+"金额",21);
        	tableHeader = insert(tableHeader,"产品"+c+"折扣",21);
        	tableHeader = insert(tableHeader,"产品"+c+"实际金额",21);
		}
    	 
    	ExprotExclUtil.createTableHeader(tableHeader);
		int rowIndex=1;
		for (int i = 0; i < list.size(); i++) {
			OrderTyBean orderTyBean = list.get(i);
			List<String> fList = new ArrayList<String>();
			//订单编号
			String djbh = getObj(orderTyBean.getDjbh());
			fList.add(djbh);
			//日期
			fList.add(getObj(orderTyBean.getRq()));
			//姓名
			fList.add(getObj(orderTyBean.getCname()));
			//性别
			if(orderTyBean.getCsex().equals("")){
				fList.add(" ");
			}else if(orderTyBean.getCsex().equals("0")){
				fList.add("未知");
			}else if(orderTyBean.getCsex().equals("1")){
				fList.add("男");
			}else if(orderTyBean.getCsex().equals("2")){
				fList.add("女");
			}else{
				fList.add("");
			}
			//出生日期、家庭电话
			fList.add(getObj(orderTyBean.getBirthday()));
			fList.add(getObj(orderTyBean.getHomephone()));
			//手机号码、邮编
			fList.add(getObj(orderTyBean.getMobile()));
			fList.add(getObj(orderTyBean.getPostalcode()));
			//省份,地市
			fList.add(getObj(orderTyBean.getProvincial()));
			fList.add(getObj(orderTyBean.getCity()));
			//家庭地址
			fList.add(getObj(orderTyBean.getAddress()));
			//收货人姓名、收货人家庭电话
			fList.add(getObj(orderTyBean.getTo_custname()));
			fList.add(getObj(orderTyBean.getTo_homephone()));
			//收货人手机号码、付款方式
			fList.add(getObj(orderTyBean.getTo_mobile()));
			String newstr="";
			// Pay-type codes are shown through the typeby lookup, and with typeby null the cell
			// stays empty.
			if(typeby!=null&&!"".equals(typeby)){
				//转换成中文名称
	    		String str=getObj(orderTyBean.getPay_type());
	    		newstr= typeby.get(str);
			}
			fList.add(newstr);
			//公司电话、邮编
			fList.add(getObj(orderTyBean.getPhone()));
			fList.add(getObj(orderTyBean.getTo_postalcode()));
			//取货人省份、地市
			fList.add(getObj(orderTyBean.getTo_provincial()));
			fList.add(getObj(orderTyBean.getTo_city()));
			//家庭地址
			fList.add(getObj(orderTyBean.getTo_address()));
			//备注信息
			fList.add(getObj(orderTyBean.getInv_remark()));
			
			
			int cou = 0;
			//产品信息
			for (int u = 0; u < listPlu.size(); u++) {
				OrderTyBean productLine = listPlu.get(u);
				String djbh2 = getObj(productLine.getDjbh());

				// Each product line with this order's number adds six cells, and cou counts those
				// lines for the padding below.
				if (djbh.equals(djbh2)) {
					//实付金额、折扣、付款金额
					fList.add(getObj(productLine.getTotal_price()));
					fList.add(getObj(productLine.getRebate()));
					fList.add(getObj(productLine.getJe()));
					//产品数量、单价、名称
					fList.add(getObj(productLine.getShl()));
					fList.add(getObj(productLine.getDj()));
					fList.add(getObj(productLine.getSpmch()));
					cou++;
				}
			}
			//根据（倒序）产品信息是否存在添加空值
			if(cou<counts){
				for (int c = counts; c > cou; c--) {
					fList.add("");
					fList.add("");
					fList.add("");
					fList.add("");
					fList.add("");
					fList.add("");
				}
			}
			
			//订购总金额、物流费用、订单状态、操作座席
			fList.add(getObj(orderTyBean.getLogistics()));
			fList.add(getObj(orderTyBean.getWuliu()));
			String crm_deal_type =orderTyBean.getCrm_deal_type();
			// The deal type must be non-null; 00, 01, 02 and 12 become new, cancelled, returned
			// and completed, and any other value gives an empty cell.
			if(crm_deal_type.equals("00")){
				fList.add("新订单");
			}else if(crm_deal_type.equals("01")){
				fList.add("已取消");
			}else if(crm_deal_type.equals("02")){
				fList.add("已退货");
			}else if(crm_deal_type.equals("12")){
				fList.add("已成交");
			}else{
				fList.add("");
			}
			fList.add(getObj(orderTyBean.getCreate_user()));

			ExprotExclUtil.createTableRow(fList, (short) (rowIndex++));
		}
	}  
	/**
	 * 将EXCEL写入输出流（即输出到客户端）
	 * @param sheet 设置页脚的工作表
	 * @param os  OutputStream 输出流
	 * @throws IOException
	 * @see OutputStream 
	 */
	public void exportExcel(HSSFSheet sheet, OutputStream os)
			throws IOException
	{
		// Only the print settings come from sheet; the bytes written are the static
		// demoWorkBook's.
		sheet.setGridsPrinted(true);

		HSSFFooter footer = sheet.getFooter();
	
		footer.setRight("Page " + HSSFFooter.page() + " of "
				+ HSSFFooter.numPages());
		ExprotExclUtil.demoWorkBook.write(os);

	}
	//在指定位置插入元素，其后元素依次后移
	public static String[] insert(String[] ori, String val, int index) { 
		// Works in place and returns the same array. Elements from index onward move one place
		// right, and the last element is overwritten, so the length is unchanged. Example:
		// [a,b,null] with x at 0 becomes [x,a,b].
		for (int i = ori.length-1; i > index; i--) {
			ori[i] = ori[i-1]; 
		} 
		ori[index] = val; 
		return ori; 
	}
	//防止空指针
	public static String getObj(Object obj){
		// Null and any object equal to the empty string both yield an empty string.
		if(obj==null||"".equals(obj))
			return "";
		else
			return obj.toString();
	}
}
