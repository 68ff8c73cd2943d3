/*
 * Fetches one page by URL. It first hands the page to ExtractKeyWord with the keyword, then
 * collects the hrefs of anchor tags and the locations of frame tags that the given LinkFilter
 * accepts. The links go into a set, so duplicates collapse.
 */
package com.tordazo.service.reaver;

import java.util.HashSet;
import java.util.Set;

import org.htmlparser.Node;
import org.htmlparser.NodeFilter;
import org.htmlparser.Parser;
import org.htmlparser.filters.NodeClassFilter;
import org.htmlparser.filters.OrFilter;
import org.htmlparser.tags.FrameTag;
import org.htmlparser.tags.LinkTag;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;

/**
 * 读取一个网页：在其中查找关键字（ExtractKeyWord），并取出过滤器接受的链接
 */
public class HtmlParserTool {

	public static Set<String> extracLinks(String url, LinkFilter filter, String keyword) {
		Set<String> links = new HashSet<String>();
		// Runs before parsing, so it happens even when the page cannot be parsed.
		ExtractKeyWord.extractKeyWordText(url, keyword);
		try {
			Parser parser = new Parser(url);
			parser.setEncoding("gb2312");
			NodeFilter linkFilter = new OrFilter(new NodeClassFilter(LinkTag.class), new NodeClassFilter(FrameTag.class));
			NodeList list = parser.extractAllNodesThatMatch(linkFilter);
			for (int i = 0; i < list.size(); i++) {
				Node tag = list.elementAt(i);
				String link = tag instanceof LinkTag ? ((LinkTag) tag).getLink() : ((FrameTag) tag).getFrameLocation();
				if (link != null && filter.accept(link)) {
					links.add(link);
				}
			}
		} catch (ParserException e) {
			// A parse failure is only printed; the method then returns the empty set rather than
			// throwing.
			e.printStackTrace();
		}
		return links;
	}
}
