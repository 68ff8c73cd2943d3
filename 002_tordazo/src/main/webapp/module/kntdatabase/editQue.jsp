<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${headstr}</h3>
<p>${delt}</p>
<form action="${ctx}/module/kntdatabase/listQue.ehtm" method="post"><input type="hidden" name="id" value="${pid}"/><input type="hidden" name="knt_tag" value="${knt_tag}"/><input type="hidden" name="quetype" value="1"/><select name="thesearch"><option value="">标题/关键词</option><option value="1" ${param.thesearch == '1' ? 'selected' : ''}>全文</option></select> 关键词 <input type="text" name="keywords" value="${nochange_key}"/> <select name="searchTab"><option value="1">全部</option><option value="2" ${searchTab == '2' ? 'selected' : ''}>标题</option></select> <select name="is_py"><option value="">汉字</option><option value="1" ${is_py == '1' ? 'selected' : ''}>拼音</option></select> <input type="submit" value="搜索"/></form>
<p><a href="${ctx}/module/kntdatabase/gotoedit.ehtm?pid=${pid}&knt_tag=${knt_tag}">新增知识</a> <a href="${ctx}/module/kntdatabase/batchDel.ehtm?pid=${pid}&knt_tag=${knt_tag}">删除本分类下全部知识</a></p>
<ec:table items="itemlist" var="q" action="${ctx}/module/kntdatabase/listQue.ehtm?id=${pid}&knt_tag=${knt_tag}" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="viname" title="分类"/>
    <ec:column property="name" title="标题"><a href="${ctx}/module/kntdatabase/details.ehtm?id=${q.id}&treeid=${q.treeid}">${q.name}</a></ec:column>
    <ec:column property="keywords" title="关键词"/>
    <ec:column property="examine_type" title="审核">${q.examine_type == '1' ? '已审核' : q.examine_type == '2' ? '过期' : '未审核'}</ec:column>
    <ec:column property="availabletime" title="有效期"/>
    <ec:column property="readcount" title="阅读"/>
    <ec:column property="knt_prime" title="推荐">${q.knt_prime == '1' ? '是' : ''}</ec:column>
    <ec:column property="id" title="操作">
      <a href="${ctx}/module/kntdatabase/gotoedit.ehtm?id=${q.id}&pid=${pid}&knt_tag=${knt_tag}">修改</a>
      <a href="${ctx}/module/kntdatabase/examineque.ehtm?id=${q.id}&treeid=${pid}">审核</a>
      <a href="${ctx}/module/kntdatabase/primeAdd.ehtm?id=${q.id}&treeid=${pid}&knt_tag=${knt_tag}&primeadd=${q.knt_prime == '1' ? '1' : '0'}">${q.knt_prime == '1' ? '取消推荐' : '推荐'}</a>
      <a href="${ctx}/module/kntdatabase/queLostTime.ehtm?id=${q.id}&treeid=${pid}&knt_tag=${knt_tag}&examine_type=2">过期</a>
      <a href="${ctx}/module/kntdatabase/delque.ehtm?id=${q.id}&treeid=${pid}&knt_tag=${knt_tag}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
