<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>联系人</h3>
<p><a href="${ctx}/module/client/contact/infoQuery.ehtm">联系人列表</a> <a href="${ctx}/module/client/contact/infoEdit.ehtm">新增联系人</a></p>
<iframe name="contactList" src="${ctx}/module/client/contact/list.ehtm" width="100%" height="300"></iframe>
</body></html>
