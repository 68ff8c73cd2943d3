<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>质检投诉</h3>
<form action="${ctx}/module/dailysales/query/saveQualityComplain.ehtm" method="post">
<input type="hidden" name="tclid" value="${tclid}"/>
说明 <textarea name="complainbeizhu"></textarea>
<input type="submit" value="投诉"/>
</form>
</body></html>
