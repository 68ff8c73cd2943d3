<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<c:set var="biz" value="${ctx}/module/telesales/saletask/business"/>
<p><a href="${biz}/infoTab.ehtm?infoTabSeleted=0">${infoTabSeleted == '0' ? '<b>商机</b>' : '商机'}</a>
   <a href="${biz}/infoTab.ehtm?infoTabSeleted=1">${infoTabSeleted == '1' ? '<b>联系记录</b>' : '联系记录'}</a></p>
</body></html>
