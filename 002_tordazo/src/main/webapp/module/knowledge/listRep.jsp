<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>最新</h3>
<table border="1"><tr><th>目录</th><th>编号</th><th>标题</th><th>关键词</th><th>审核</th><th>阅读</th><th>推荐</th><th>录入人</th><th>操作</th></tr>
<c:forEach items="${itemlistbeans}" var="r"><tr><td>${r.viname}</td><td>${r.ID}</td><td><a href="${ctx}/module/knowledge/details.ehtm?sortid=${sort_id}&id=${r.ID}&rtable=${rtable}&template=${template}&pid=${r.viid}">${r.NAME}</a></td><td>${r.KEYWORDS}</td><td>${r.EXAMINE_TYPE == '1' ? '已审核' : '未审核'}</td><td>${r.READCOUNT}</td><td>${r.KNT_PRIME == '1' ? '是' : ''}</td><td>${r.empid}</td>
<td><a href="${ctx}/module/knowledge/gotoedit.ehtm?id=${r.viid}&sortid=${sort_id}&pid=${r.viid}&rtable=${rtable}&template=${template}&idname=${r.ID}&prostr=${prostr}&contenttag=${contenttag}&type=edit">修改</a>
 <a href="${ctx}/module/knowledge/examineque.ehtm?id=${r.ID}&pid=${pid}&sortid=${sort_id}&rtable=${rtable}&prostr=${prostr}&contenttag=${contenttag}">审核</a>
 <a href="${ctx}/module/knowledge/primeAdd.ehtm?id=${r.ID}&pid=${pid}&sortid=${sort_id}&rtable=${rtable}&prostr=${prostr}&contenttag=${contenttag}&primeadd=${r.KNT_PRIME == '1' ? '1' : '0'}">${r.KNT_PRIME == '1' ? '取消推荐' : '推荐'}</a>
 <a href="${ctx}/module/knowledge/delque.ehtm?id=${r.ID}&pid=${r.viid}&sortid=${sort_id}&rtable=${rtable}&prostr=${prostr}&contenttag=${contenttag}">删除</a></td></tr></c:forEach>
</table>
<h3>最热</h3>
<table border="1"><tr><th>目录</th><th>编号</th><th>标题</th><th>关键词</th><th>审核</th><th>阅读</th><th>推荐</th><th>录入人</th><th>操作</th></tr>
<c:forEach items="${itemrep}" var="r"><tr><td>${r.viname}</td><td>${r.ID}</td><td><a href="${ctx}/module/knowledge/details.ehtm?sortid=${sort_id}&id=${r.ID}&rtable=${rtable}&template=${template}&pid=${r.viid}">${r.NAME}</a></td><td>${r.KEYWORDS}</td><td>${r.EXAMINE_TYPE == '1' ? '已审核' : '未审核'}</td><td>${r.READCOUNT}</td><td>${r.KNT_PRIME == '1' ? '是' : ''}</td><td>${r.empid}</td>
<td><a href="${ctx}/module/knowledge/gotoedit.ehtm?id=${r.viid}&sortid=${sort_id}&pid=${r.viid}&rtable=${rtable}&template=${template}&idname=${r.ID}&prostr=${prostr}&contenttag=${contenttag}&type=edit">修改</a>
 <a href="${ctx}/module/knowledge/examineque.ehtm?id=${r.ID}&pid=${pid}&sortid=${sort_id}&rtable=${rtable}&prostr=${prostr}&contenttag=${contenttag}">审核</a>
 <a href="${ctx}/module/knowledge/primeAdd.ehtm?id=${r.ID}&pid=${pid}&sortid=${sort_id}&rtable=${rtable}&prostr=${prostr}&contenttag=${contenttag}&primeadd=${r.KNT_PRIME == '1' ? '1' : '0'}">${r.KNT_PRIME == '1' ? '取消推荐' : '推荐'}</a>
 <a href="${ctx}/module/knowledge/delque.ehtm?id=${r.ID}&pid=${r.viid}&sortid=${sort_id}&rtable=${rtable}&prostr=${prostr}&contenttag=${contenttag}">删除</a></td></tr></c:forEach>
</table>
</body></html>
