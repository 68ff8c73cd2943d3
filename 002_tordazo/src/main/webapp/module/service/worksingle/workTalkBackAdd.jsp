<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>回访 ${wjid}</h3>
<form action="${ctx}/module/service/worksingle/talkBackAdd.ehtm" method="post">
  <input type="hidden" name="wcid" value="${wcid}"/><input type="hidden" name="wjid" value="${wjid}"/>
  <input type="hidden" name="empid" value="${tboBean.empid}"/><input type="hidden" name="deptid" value="${tboBean.deptid}"/>
  <input type="hidden" name="status" value="0"/>
  客户 <input type="text" name="cname" value="${tboBean.cname}"/> 电话 <input type="text" name="ctel" value="${tboBean.ctel}"/>
  时间 <input type="text" name="ctime" value="${tboBean.ctime}"/><br/>
  <input type="submit" value="保存回访"/>
</form>
</body></html>
