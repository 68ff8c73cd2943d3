<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${sql}${str}</h3>
<form action="${ctx}/module/client/maintain/saveBlankList.ehtm" method="post">
  <input type="hidden" name="bid" value="${bbean.bid}"/>
  <input type="hidden" name="cbid" value="${bbean.cbid}"/>
  <input type="hidden" name="clevel" value="${bbean.clevel}"/>
  本系统客户：编号 <input type="text" name="client_id" value="${bbean.client_id}"/> 姓名 <input type="text" name="client_name" value="${bbean.client_name}"/><br/>
  或其他人：姓名 <input type="text" name="cname" value="${empty bbean.client_id ? bbean.cname : ''}"/><br/>
  性别 <select name="csex"><option value="">--请选择--</option><option value="男" ${bbean.csex == '男' ? 'selected' : ''}>男</option><option value="女" ${bbean.csex == '女' ? 'selected' : ''}>女</option></select><br/>
  电话 <input type="text" name="telephone" value="${bbean.telephone}"/><br/>
  加入时间 <input type="text" name="createtime" value="${bbean.createtime}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
