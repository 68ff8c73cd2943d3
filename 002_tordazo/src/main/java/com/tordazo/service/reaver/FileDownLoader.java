package com.tordazo.service.reaver;

/**
 * 网页下载器：抓取时逐页创建，页面由 HtmlParserTool 直接读取
 */
public class FileDownLoader {
}
