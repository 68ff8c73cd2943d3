<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<iframe name="title" src="${ctx}/module/helpdoc/helptitle.ehtm" width="250" height="500"></iframe>
<iframe name="content" src="${ctx}/module/helpdoc/helpcontent.ehtm?appid=${app_id}" width="700" height="500"></iframe>
</body></html>
