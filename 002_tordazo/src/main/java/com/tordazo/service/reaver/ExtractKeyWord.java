/*
 * Crawls web pages with htmlparser and stores contact details from pages whose text matches
 * keyword groups. extracLinks collects link, image and frame tags from a start page and passes
 * each link to extractKeyWordText. That method parses the target page three times (title, body
 * text, full tree) into a CrawlerBean, and processNodeList walks the tree's leaf text. On a match
 * it cuts phone, fax, mobile and mail snippets out of the body text, inserts a result through
 * Crawler.insert and records the URL in LinkDb, whose URL set is shared by all calls. The
 * remaining helpers fetch a page and print it or return its text.
 */
package com.tordazo.service.reaver;

import com.tordazo.cdao.reaver.Crawler;
import com.tordazo.util.DateTs;

import java.io.IOException;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.htmlparser.Node;
import org.htmlparser.NodeFilter;
import org.htmlparser.Parser;
import org.htmlparser.beans.StringBean;
import org.htmlparser.filters.NodeClassFilter;
import org.htmlparser.filters.OrFilter;
import org.htmlparser.tags.BodyTag;
import org.htmlparser.tags.ImageTag;
import org.htmlparser.tags.LinkTag;
import org.htmlparser.tags.TitleTag;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;
import org.htmlparser.util.SimpleNodeIterator;
import org.htmlparser.visitors.ObjectFindingVisitor;

public class ExtractKeyWord {
	
	/**
	 * Fetches one page's body text and discards it.
	 */
	public static void main(String args[]) {
		getContentUsingParser("http://www.crm-site.example/index-4.html");
	}
	public static void extractKeyWordText(String url, String keyword) {
		try {
			Parser parser = new Parser(url);
			// Decodes the page as GB2312, whatever it declares.
			parser.setEncoding("gb2312");
			String title = "";			
			ObjectFindingVisitor visitor = new ObjectFindingVisitor(
					TitleTag.class);
			parser.visitAllNodesWith(visitor);
			Node[] nodes = visitor.getTags();
			// When a page has several title tags the last one wins; with none the title stays "".
			for (int i = 0; i < nodes.length; i++) {
				TitleTag tittleLink = (TitleTag) nodes[i];
				title = tittleLink.getTitle();
				System.out.println("Tittle = " + tittleLink.getTitle());
				tittleLink = null;
			}			
			CrawlerBean bean=new CrawlerBean();
			bean.setLinkurl(url);
			bean.setTitle(title);
			BodyTag bt = null;
			NodeList nl = null;
			// Rewinds the parser so the next parse starts at the top of the page again rather than
			// where the visitor stopped.
			parser.reset();
			nl = parser.parse(new NodeClassFilter(BodyTag.class));
			bt = (BodyTag) nl.elementAt(0);
			if (bt!= null && bt.toPlainTextString()!= null) {
				// Only ASCII spaces are removed; the marker searches in processNodeList run over
				// this compacted body text.
				bean.setHcontent(bt.toPlainTextString().replaceAll(" ",""));
			}			
			bt = null;
			nl = null;			
			parser.reset();
			NodeList list = null;
			// A null filter returns the whole top-level node list, which processNodeList then
			// descends.
			list = parser.parse(null);	
			
			processNodeList(list,bean,keyword);
			bean=null;
			list = null;
			nodes=null;
			parser = null;
		} catch (ParserException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Recursive depth-first walk: element nodes recurse, and only leaf nodes are tested against
	 * the keywords.
	 */
	private static void processNodeList(NodeList list,CrawlerBean bean,String keyword) {
		SimpleNodeIterator iterator = list.elements();	
		// Pages already in LinkDb are skipped; the while test repeats the check, so once any
		// nested call stores the page every enclosing loop stops too.
		if(!LinkDb.getDbUrl().contains(bean.getLinkurl())){
		while (iterator.hasMoreNodes() && !LinkDb.getDbUrl().contains(bean.getLinkurl())) {
			// Counts how many words of the current group occur in the leaf text.
			int bal = 0;
			Node node = iterator.nextNode();
			NodeList childList = node.getChildren();
			if (childList == null) {
				String result = node.toPlainTextString();
				// keyword groups are separated by ",", words within a group by " "
				String[] keyArryPl = keyword.split(",");
						// Example: keyword "a b,c" gives groups "a b" and "c"; a leaf matches if
						// it holds both a and b, or holds c.
						for (int j = 0; j < keyArryPl.length; j++) {
							bal = 0;
							String[] keyArry = keyArryPl[j].split(" ");
							int keysize = keyArry.length;
							for (String string : keyArry) {
								if (result.indexOf(string) != -1) {
									bal++;
									System.out.println(result);									
								}

							}
							if (keysize == bal) {
								// Contact data is taken from the page's whole body text, not from
								// the matching leaf.
								String content = bean.getHcontent();
								String subStr = "";
								CrawlerBean resBean=new CrawlerBean();
								// Telephone: reads at most 100 characters from the marker, then
								// keeps the first run of digits, "-", space and parentheses.
								if (content.indexOf("电话") != -1) {									
									int  start=content.indexOf("电话");
									int len=content.length()-start;
									int endLen=0;
									if(len>100){
										 subStr=content.substring(start,start+100);
										 endLen=start+100;
									}else{
										endLen= content.length();
									}
									
									System.out.println(start+"  "+endLen);
														
									subStr=content.substring(start, endLen);
									int phoneSize=0;
									boolean isFirst=false;
									int phStart=0;
									int phEnd=0;
									char[] ch = subStr.toCharArray();
									// Trace "电话:010-12345678,": the digit at index 3 sets phStart,
									// the comma at 15 sets phEnd, giving "010-12345678". Reaching
									// the window's end or 20 kept characters moves phEnd one past
									// the current character. With no digit, both stay 0 and the
									// value is empty.
									for(int i=0;i<ch.length;i++){
										if(Character.isDigit(ch[i]) && isFirst==false){
											isFirst=true;
											phStart=i;
										}
										if(isFirst){
											if(Character.isDigit(ch[i])||"-".equals(String.valueOf(ch[i])) ||" ".equals(String.valueOf(ch[i]))||"(".equals(String.valueOf(ch[i]))||")".equals(String.valueOf(ch[i]))){
												phoneSize++;
											}else{
												
												phEnd=i;
											}
											
											if(phoneSize>=20||phEnd==i||i==ch.length-1){
												 if(phEnd!=i) phEnd=i+1;
												 break;
											 }
											 phEnd=i;
										}
										}
									String telephone=subStr.substring(phStart, phEnd);
									resBean.setTelephone(telephone);
									}
								
								
								// Fax uses the same 100-character window and scan as the telephone
								// block.
								if (content.indexOf("传真") != -1) {
									int  start=content.indexOf("传真");
									int len=content.length()-start;
									int endLen=0;
									if(len>100){
										 subStr=content.substring(start,start+100);
										 endLen=start+100;
									}else{
										endLen= content.length();
									}
									
									subStr=content.substring(start, endLen);
									int phoneSize=0;
									boolean isFirst=false;
									int phStart=0;
									int phEnd=0;
									char[] ch = subStr.toCharArray();
									for(int i=0;i<ch.length;i++){
										if(Character.isDigit(ch[i]) && isFirst==false){
											isFirst=true;
											phStart=i;
										}
										if(isFirst){
											if(Character.isDigit(ch[i])||"-".equals(String.valueOf(ch[i])) ||" ".equals(String.valueOf(ch[i]))||"(".equals(String.valueOf(ch[i]))||")".equals(String.valueOf(ch[i]))){
												phoneSize++;
											}else{
												
												phEnd=i;
											}
											
											if(phoneSize>=20||phEnd==i||i==ch.length-1){
												 if(phEnd!=i) phEnd=i+1;
												 break;
											 }
											 phEnd=i;
										}
										}
									String fax=subStr.substring(phStart, phEnd);									
									resBean.setFax(fax);
									}
									
								// Mobile: a 50-character window; the number must begin with "1"
								// and is cut at the first non-digit or after 11 digits.
								if (content.indexOf("手机") != -1) {
									int  start=content.indexOf("手机");
									int len=content.length()-start;
									int endLen=0;
									if(len>50){
										 subStr=content.substring(start,start+50);
										 endLen=start+50;
									}else{
										endLen= content.length();
									}
									
									subStr=content.substring(start, endLen);
									int phoneSize=0;
									boolean isFirst=false;
									int phStart=0;
									int phEnd=0;
									char[] ch = subStr.toCharArray();
									for(int i=0;i<ch.length;i++){
										if(Character.isDigit(ch[i]) && isFirst==false&& "1".equals(String.valueOf(ch[i]))){
											isFirst=true;
											phStart=i;
										}
										if(isFirst){
											if(Character.isDigit(ch[i])){
												phoneSize++;
											}else{												
												phEnd=i;
											}
											
											if(phoneSize>=11||phEnd==i){
												// the 11th digit belongs to the number
												phEnd=phoneSize>=11?i+1:i;
												 break;
											 }
											 phEnd=i;
										}
										}
									String mobile=subStr.substring(phStart, phEnd);									
									resBean.setMobile(mobile);
									}
								
									if (content.indexOf("mail") != -1) {
										// The +4 skips the letters "mail" themselves, so the scan
										// starts just after the label.
										int  start=content.indexOf("mail")+4;
										int len=content.length()-start;
										int endLen=0;
										if(len>100){
											 subStr=content.substring(start,start+100);
											 endLen=start+100;
										}else{
											endLen= content.length();
										}
										
										subStr=content.substring(start, endLen);
										int phoneSize=0;
										boolean isFirst=false;
										int phStart=0;
										int phEnd=0;
										boolean isEnd=false;
										char[] ch = subStr.toCharArray();
										// Accepts ASCII letters, digits, "." and "@". The first
										// disallowed character ends the scan.
										for(int i=0;i<ch.length;i++){
											if(ch[i]<128 && Character.isLetterOrDigit(ch[i]) && isFirst==false){
												isFirst=true;
												phStart=i;
											}
											if(isFirst){
												if((ch[i]<128 && Character.isLetterOrDigit(ch[i]))||".".equals(String.valueOf(ch[i])) ||"@".equals(String.valueOf(ch[i]))){
													phoneSize++;
												}else{
													isEnd=true;
													phEnd=i;
												}
												
												if(isEnd==true||i==ch.length-1){
													 if(!isEnd) phEnd=i+1;
													 break;
												 }
												 phEnd=i;
											}
											}
										String mail=subStr.substring(phStart, phEnd);									
										resBean.setMail(mail);
										}
							
									// The stored record carries the page URL, the full keyword
									// string, the page title, the matched leaf text and a
									// timestamp.
									resBean.setLinkurl(bean.getLinkurl());
									resBean.setKeyword(keyword);
									resBean.setTitle(bean.getTitle());
									resBean.setContent(result);
									resBean.setLinktime(DateTs.currDateTime());
									resBean.setHcontent(content);
									Crawler.insert(resBean);						
									// Recording the URL here is what halts the current walk and
									// any later visit to the same page.
									LinkDb.addDbUrl(bean.getLinkurl());	
									// Stops testing further groups once one group has matched.
									break;
							}
						}				
			} else {
				processNodeList(childList,bean,keyword);
			}
			}
		}
	}

	public static void extracLinks(String url, String keyword) {
		try {
			Parser parser = new Parser(url);
			parser.setEncoding("gb2312");
			// Frame tags are picked up by their raw tag text, since only link and image tags have
			// class filters here.
			NodeFilter frameFilter = new NodeFilter() {
				public boolean accept(Node node) {					
					if (node.getText().startsWith("frame src=")) {
						return true;
					} else {
						return false;
					}
				}
			};

			OrFilter orFilter = new OrFilter(
					new NodeClassFilter(LinkTag.class), new NodeClassFilter(
							ImageTag.class));
			OrFilter linkFilter = new OrFilter(orFilter, frameFilter);

			NodeList list = parser.extractAllNodesThatMatch(linkFilter);
			for (int i = 0; i < list.size(); i++) {
				Node tag = list.elementAt(i);
				if (tag instanceof LinkTag) {
					LinkTag link = (LinkTag) tag;
					String linkUrl = link.getLink();
					String text = link.getLinkText();
					System.out.println(linkUrl + "**********" + text);
					// Each link is processed one level deep; pages reached this way are not
					// scanned for further links.
					extractKeyWordText(linkUrl,keyword);
									
				
				} else if (tag instanceof ImageTag) {
					// Image tags are only printed.
					ImageTag image = (ImageTag) list.elementAt(i);
					System.out.print(image.getImageURL() + "********");
					System.out.println(image.getText());
				} else {
					// <frame src="test.html"/>
					String frame = tag.getText();
					// Example: text frame src="a.html" name="m" is cut to src="a.html" name="m";
					// the first space is at 12, and substring(5, 11) drops src=" and the closing
					// quote, leaving a.html.
					int start = frame.indexOf("src=");
					frame = frame.substring(start);
					int end = frame.indexOf(" ");
					if (end == -1)
						end = frame.indexOf(">");
					if (end == -1)
						end = frame.length();
					frame = frame.substring(5, end - 1);
					
					
				}
			}
		} catch (ParserException e) {
			e.printStackTrace();
		}

	}

	public static void httpClient(String url) {
		// 创建HttpClient实例
		HttpClient httpClient = new HttpClient();
		// Connection and socket timeouts are both 5000 ms.
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(
				5000);
		GetMethod getMethod = new GetMethod(url);

		getMethod.getParams().setParameter("http.socket.timeout", 5000);
		// 设置请求重试处理
		getMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
				new DefaultHttpMethodRetryHandler());

		try {
			// 执行HTTP GET 请求
			int statusCode = httpClient.executeMethod(getMethod);
			// 判断访问的状态码
			if (statusCode != HttpStatus.SC_OK) {
				// A non-200 status is only logged; the headers and body are still read and
				// printed.
				System.err.println("Method failed: "
						+ getMethod.getStatusLine());
			}

			// Get all the headers
			Header[] headers = getMethod.getResponseHeaders();
			// Process the headers

			for (Header h : headers) {
				System.out.println(h.getName() + " " + h.getValue());
			}

			// Get the content
			
			byte[] responseBody = getMethod.getResponseBody(); // 读取为字节 数组
			// Decodes the bytes with the platform default charset.
			System.out.println(new String(responseBody));
			
			getMethod.getResponseBodyAsStream(); 
			
		} catch (HttpException e) {
			System.out.println("Please check your provided http address!");
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 释放连接
			getMethod.releaseConnection();
		}	
	}

	public static String getContentUsingStringBean(String url)
	{
		// Links are kept in the text, non-breaking spaces become plain spaces and whitespace runs
		// collapse; getStrings performs the fetch.
		StringBean sb = new StringBean();
		sb.setLinks(true);
		sb.setReplaceNonBreakingSpaces(true);
		sb.setCollapse(true);
		sb.setURL(url);
		return sb.getStrings();
		
	}	
	
	/**
	 * Unlike extractKeyWordText, sets no encoding, so the parser's own charset detection applies.
	 */
	public static String getContentUsingParser(String url)
	{
		try
		{
			Parser p = new Parser(url);
			BodyTag bt = null;
			NodeList nl = null;
			nl = p.parse(new NodeClassFilter(BodyTag.class));
			bt = (BodyTag) nl.elementAt(0);
			// Returns the plain text of the first body tag, or null when there is none.
			return bt != null ? bt.toPlainTextString() : null;		
		}catch(ParserException e)
		{
			e.printStackTrace();
		}
		// Reached only after a ParserException, so callers get null for both a parse failure and a
		// page without a body.
		return null;
	}
	
	
	
	
}
