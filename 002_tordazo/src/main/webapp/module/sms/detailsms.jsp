<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>短信</h3>
<table border="1">
  <tr><th>时间</th><td>${bean.ctime}</td></tr>
  <tr><th>发送人</th><td>${bean.userid}</td></tr>
  <tr><th>客户</th><td>${bean.cid}</td></tr>
  <tr><th>手机号</th><td>${bean.telephone}</td></tr>
  <tr><th>内容</th><td>${bean.text}</td></tr>
  <tr><th>结果</th><td>${bean.recode == '00' ? '成功' : '失败'} ${bean.result}</td></tr>
</table>
<p><a href="${ctx}/module/sms/smslistk.ehtm">返回</a></p>
</body></html>
