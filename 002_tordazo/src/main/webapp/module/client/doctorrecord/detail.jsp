<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>就诊记录</h3>
<p>客户 ${formBean.cid} 录入 ${formBean.user_id} ${formBean.in_time}</p>
<table border="1">
<tr><td>医院</td><td>${formBean.hospital_doctor}</td></tr>
<tr><td>医生</td><td>${formBean.physician}</td></tr>
<tr><td>就诊日期</td><td>${formBean.physician_time}</td></tr>
<tr><td>空腹血糖</td><td>${formBean.fasting_glucose}</td></tr>
<tr><td>OGTT 0</td><td>${formBean.ogtta}</td></tr>
<tr><td>OGTT 30</td><td>${formBean.ogttb}</td></tr>
<tr><td>OGTT 60</td><td>${formBean.ogttc}</td></tr>
<tr><td>OGTT 120</td><td>${formBean.ogttd}</td></tr>
<tr><td>OGTT 180</td><td>${formBean.ogtte}</td></tr>
<tr><td>胰岛素 0</td><td>${formBean.insulin}</td></tr>
<tr><td>胰岛素 30</td><td>${formBean.insulinb}</td></tr>
<tr><td>胰岛素 60</td><td>${formBean.insulinc}</td></tr>
<tr><td>胰岛素 120</td><td>${formBean.insulind}</td></tr>
<tr><td>胰岛素 180</td><td>${formBean.insuline}</td></tr>
<tr><td>C肽 0</td><td>${formBean.c_peptida}</td></tr>
<tr><td>C肽 30</td><td>${formBean.c_peptidb}</td></tr>
<tr><td>C肽 60</td><td>${formBean.c_peptidc}</td></tr>
<tr><td>C肽 120</td><td>${formBean.c_peptidd}</td></tr>
<tr><td>C肽 180</td><td>${formBean.c_peptide}</td></tr>
<tr><td>早餐后血糖</td><td>${formBean.dinner_glucosem}</td></tr>
<tr><td>午餐后血糖</td><td>${formBean.dinner_glucosea}</td></tr>
<tr><td>晚餐后血糖</td><td>${formBean.dinner_glucosen}</td></tr>
<tr><td>睡前血糖</td><td>${formBean.dinner_glucosee}</td></tr>
<tr><td>BMI</td><td>${formBean.bmi}</td></tr>
<tr><td>收缩压</td><td>${formBean.highbp}</td></tr>
<tr><td>舒张压</td><td>${formBean.lowbp}</td></tr>
<tr><td>糖化血红蛋白</td><td>${formBean.glycohemoglobin}</td></tr>
<tr><td>尿微量白蛋白</td><td>${formBean.uromicroprotein}</td></tr>
<tr><td>总胆固醇</td><td>${formBean.lipid_tc}</td></tr>
<tr><td>高密度脂蛋白</td><td>${formBean.lipid_hdl_c}</td></tr>
<tr><td>甘油三酯</td><td>${formBean.lipid_tg}</td></tr>
<tr><td>低密度脂蛋白</td><td>${formBean.lipid_ldl_c}</td></tr>
<tr><td>其他检查</td><td>${formBean.other_test}</td></tr>
</table>
<c:if test="${empty sign}">
<h4>检查项目</h4>
<table border="1">
  <tr><th>类别</th><th>项目</th><th>结果</th></tr>
  <c:forEach items="${list}" var="r">
  <tr><td>${r.type}</td><td>${reflection[r.item]}${function[r.item]}${ultrasonic[r.item]}${diagnose[r.item]}</td><td>${r.val}</td></tr>
  </c:forEach>
</table>
</c:if>
</body></html>
