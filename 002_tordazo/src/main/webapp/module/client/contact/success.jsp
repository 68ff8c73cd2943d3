<%@ include file="/commons/taglibs.jsp"%>
<html><body><p>联系人已保存。</p><p><a href="${ctx}/module/client/contact/infoQuery.ehtm">返回联系人列表</a></p></body></html>
