<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>地图搜索: 周边</h3>
<p><a href="${ctx}/module/knowledge/mapsearch/serachmap.ehtm?serachtab=1">本地搜索</a> <a href="${ctx}/module/knowledge/mapsearch/serachmap.ehtm?serachtab=2">公交</a> <a href="${ctx}/module/knowledge/mapsearch/serachmap.ehtm?serachtab=3">驾车</a> <a href="${ctx}/module/knowledge/mapsearch/serachmap.ehtm?serachtab=4">周边</a></p>
<form action="${ctx}/module/knowledge/mapsearch/serachmap.ehtm" method="post"><input type="hidden" name="serachtab" value="4"/>起点 <input type="text" name="staddress" value="${staddress}"/> 终点 <input type="text" name="endaddress" value="${endaddress}"/> <input type="submit" value="搜索"/></form>
<form action="${ctx}/module/knowledge/mapsearch/insertmapkey.ehtm" method="post"><input type="hidden" name="maptype" value="4"/>记下地址: 起点 <input type="text" name="startAddress" value="${staddress}"/> 终点 <input type="text" name="endAddress" value="${endaddress}"/> <input type="submit" value="记下"/></form>
<h4>最近搜索</h4>
<ul><c:forEach items="${list}" var="k"><li><a href="${ctx}/module/knowledge/mapsearch/serachmap.ehtm?serachtab=4&staddress=${k.mapkey}">${k.mapkey}</a></li></c:forEach></ul>
</body></html>
