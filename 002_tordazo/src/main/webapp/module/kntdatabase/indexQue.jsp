<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>知识库</h3>
<p><a href="${ctx}/module/kntdatabase/leftQue.ehtm?knt_tag=${knt_tag}">知识分类</a> <a href="${ctx}/module/kntdatabase/rightQue.ehtm?knt_tag=${knt_tag}">最新/最热知识</a> <a href="${ctx}/module/kntdatabase/listQue.ehtm?id=0&knt_tag=${knt_tag}">全部知识</a> <a href="${ctx}/module/kntdatabase/reportQue.ehtm">知识报表</a></p>
<form action="${ctx}/module/kntdatabase/listQue.ehtm" method="post"><input type="hidden" name="id" value="0"/><input type="hidden" name="knt_tag" value="${knt_tag}"/><input type="hidden" name="quetype" value="1"/><select name="thesearch"><option value="">标题/关键词</option><option value="1" ${param.thesearch == '1' ? 'selected' : ''}>全文</option></select> 关键词 <input type="text" name="keywords" value="${queryparam}"/> <select name="searchTab"><option value="1">全部</option><option value="2">标题</option></select> <select name="is_py"><option value="">汉字</option><option value="1">拼音</option></select> <input type="submit" value="搜索"/></form>
</body></html>
