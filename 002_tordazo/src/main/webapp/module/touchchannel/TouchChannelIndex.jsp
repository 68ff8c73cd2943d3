<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>接触渠道</h3>
<p><a href="${ctx}/module/touchchannel/TouchChannelLeft.ehtm">渠道</a></p>
</body></html>
