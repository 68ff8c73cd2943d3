<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${tname}</h3>
<p><a href="${ctx}/module/knowledge/leftQue.ehtm?id=${id}&tname=${tname}&prostr=${prostr}&flag=${flag}">目录</a> <a href="${ctx}/module/knowledge/listQue.ehtm?id=0&sign=${id}&prostr=${prostr}&flag=${flag}">记录</a></p>
</body></html>
