<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>来电弹屏</h3>
<form action="${ctx}/module/service/popupkiller/index.ehtm" method="get">
来电号码 <input type="text" name="callnum"/> <input type="hidden" name="callType" value="0"/> <input type="submit" value="弹屏"/>
</form>
<form action="${ctx}/module/service/popupkiller/index.ehtm" method="get">
客户编号 <input type="text" name="clientid"/> <input type="hidden" name="callnum" value=""/> <input type="submit" value="打开客户"/>
</form>
<p><a href="${ctx}/module/service/popupkiller/readindex.ehtm">客户查询</a> <a href="${ctx}/module/service/popupkiller/cdrmain.ehtm?callnum=">今日来电</a></p>
</body></html>
