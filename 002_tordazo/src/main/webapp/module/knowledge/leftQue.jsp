<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${tname}</h3>
<p><a href="${ctx}/module/knowledge/add.ehtm?pid=0&sort_id=${id}&sign=0&contenttag=0&rtable=${id == '15' ? 'knt_zhinnan' : 'knt_wenti'}">新增顶级目录</a></p>
<ul><c:forEach items="${vbean}" var="v"><li> <a href="${ctx}/module/knowledge/listQue.ehtm?id=${v.id}&sign=${id}&prostr=${prostr}&contenttag=${v.contenttag}">${v.name}</a> (编号 ${v.id}, 上级 ${v.pid}) <a href="${ctx}/module/knowledge/add.ehtm?pid=${v.id}&sort_id=${id}&sign=0&contenttag=${v.contenttag}&rtable=${id == '15' ? 'knt_zhinnan' : 'knt_wenti'}">新增下级</a> <a href="${ctx}/module/knowledge/edit.ehtm?id=${v.id}&rtable=${id == '15' ? 'knt_zhinnan' : 'knt_wenti'}">修改</a> <a href="${ctx}/module/knowledge/delete.ehtm?id=${v.id}&sort_id=${id}&prostr=${prostr}">删除</a></li></c:forEach></ul>
</body></html>
