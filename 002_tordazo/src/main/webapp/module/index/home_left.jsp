<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<img src="${imageurl}" alt="" width="60"/>
<p>${userinfo.real_name} ${userinfo.dept_name}</p>
<p>部门人数：${deptcount}</p>
<p>登录时间：${logintime}</p>
</body></html>
