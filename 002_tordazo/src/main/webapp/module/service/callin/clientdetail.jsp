<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户信息</h3>
<table border="1">
<tr><td>编号</td><td>${cbean.cid}</td><td>姓名</td><td>${cbean.cname}</td></tr>
<tr><td>性别</td><td>${cbean.csex}</td><td>单位</td><td>${cbean.theircompany}</td></tr>
<tr><td>归属</td><td>${cbean.assign_agent}</td><td>客户周期</td><td>${cbean.contect_state}</td></tr>
<tr><td>销售状态</td><td>${cbean.cstatename1}</td><td>复查日期</td><td>${cbean.check_date}</td></tr>
<tr><td>距生日</td><td>${cbean.birthdate} 天</td><td>地址</td><td>${cbean.chomeaddress}</td></tr>
</table>
<p><a href="${ctx}/module/service/popupkiller/index.ehtm?callnum=&clientid=${cbean.cid}">弹屏</a></p>
</body></html>
