<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>知识首页</h3>
<form action="${ctx}/module/knowledge/listQue.ehtm" method="post"><input type="hidden" name="id" value="${id}"/><input type="hidden" name="sign" value="${sort_id}"/><input type="hidden" name="prostr" value="${prostr}"/><input type="hidden" name="contenttag" value="${contenttag}"/><input type="hidden" name="quetype" value="1"/>关键词 <input type="text" name="keywords" value="${nochange_key}"/> <select name="searchTab"><option value="1">全部</option><option value="2" ${searchTab == '2' ? 'selected' : ''}>标题</option><option value="3" ${searchTab == '3' ? 'selected' : ''}>内容</option><option value="4" ${searchTab == '4' ? 'selected' : ''}>关键词</option></select> <select name="is_py"><option value="">汉字</option><option value="1" ${is_py == '1' ? 'selected' : ''}>拼音</option></select> <input type="submit" value="搜索"/></form>
<p><a href="${ctx}/module/knowledge/newPutOut.ehtm?sign=15&id=0&newPutOut=1">最新发布</a> <a href="${ctx}/module/knowledge/listRep.ehtm?sign=15&id=0">最新/最热</a></p>
<table border="1"><tr><th>目录</th><th>编号</th><th>标题</th><th>关键词</th><th>审核</th><th>阅读</th><th>推荐</th><th>录入人</th><th>操作</th></tr>
<c:forEach items="${itemlistbeans}" var="r"><tr><td>${r.viname}</td><td>${r.ID}</td><td><a href="${ctx}/module/knowledge/details.ehtm?sortid=${sort_id}&id=${r.ID}&rtable=${rtable}&template=${template}&pid=${r.viid}">${r.NAME}</a></td><td>${r.KEYWORDS}</td><td>${r.EXAMINE_TYPE == '1' ? '已审核' : '未审核'}</td><td>${r.READCOUNT}</td><td>${r.KNT_PRIME == '1' ? '是' : ''}</td><td>${r.empid}</td>
<td><a href="${ctx}/module/knowledge/gotoedit.ehtm?id=${r.viid}&sortid=${sort_id}&pid=${r.viid}&rtable=${rtable}&template=${template}&idname=${r.ID}&prostr=${prostr}&contenttag=${contenttag}&type=edit">修改</a>
 <a href="${ctx}/module/knowledge/examineque.ehtm?id=${r.ID}&pid=${pid}&sortid=${sort_id}&rtable=${rtable}&prostr=${prostr}&contenttag=${contenttag}">审核</a>
 <a href="${ctx}/module/knowledge/primeAdd.ehtm?id=${r.ID}&pid=${pid}&sortid=${sort_id}&rtable=${rtable}&prostr=${prostr}&contenttag=${contenttag}&primeadd=${r.KNT_PRIME == '1' ? '1' : '0'}">${r.KNT_PRIME == '1' ? '取消推荐' : '推荐'}</a>
 <a href="${ctx}/module/knowledge/delque.ehtm?id=${r.ID}&pid=${r.viid}&sortid=${sort_id}&rtable=${rtable}&prostr=${prostr}&contenttag=${contenttag}">删除</a></td></tr></c:forEach>
</table>
</body></html>
