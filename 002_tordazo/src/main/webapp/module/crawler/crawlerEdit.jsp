<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>抓取结果</h3>
<form action="${ctx}/module/crawler/crawlerSave.ehtm" method="post">
  <input type="hidden" name="linkid" value="${crawlerBean.linkid}"/>
  网址 ${crawlerBean.linkurl}<br/>
  标题 <input type="text" name="title" value="${crawlerBean.title}"/><br/>
  电话 <input type="text" name="telephone" value="${crawlerBean.telephone}"/><br/>
  手机 <input type="text" name="mobile" value="${crawlerBean.mobile}"/><br/>
  传真 <input type="text" name="fax" value="${crawlerBean.fax}"/><br/>
  邮箱 <input type="text" name="mail" value="${crawlerBean.mail}"/><br/>
  内容 <textarea name="content" rows="4" cols="60">${crawlerBean.content}</textarea><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
