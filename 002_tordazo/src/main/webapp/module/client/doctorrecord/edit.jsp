<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新增就诊记录</h3>
<script>
function joinItems(f) {
  var item = [], value = [], type = [];
  for (var i = 0; i < f.elements.length; i++) {
    var e = f.elements[i];
    if (e.name && e.name.indexOf("ins_") == 0 && e.value != "") {
      var p = e.name.split("_");
      type.push(p[1]); item.push(p[2]); value.push(e.value);
    }
  }
  f.item.value = item.join(","); f.value.value = value.join(","); f.type.value = type.join(",");
  return true;
}
</script>
<form action="${ctx}/module/client/doctorrecord/save.ehtm" method="post" onsubmit="return joinItems(this)">
<input type="hidden" name="item"/><input type="hidden" name="value"/><input type="hidden" name="type"/>
医院 <input type="text" name="hospital_doctor" value="${formBean.hospital_doctor}"/><br/>
医生 <input type="text" name="physician" value="${formBean.physician}"/><br/>
就诊日期 <input type="text" name="physician_time" value="${formBean.physician_time}"/><br/>
空腹血糖 <input type="text" name="fasting_glucose" value="${formBean.fasting_glucose}"/><br/>
OGTT 0 <input type="text" name="ogtta" value="${formBean.ogtta}"/><br/>
OGTT 30 <input type="text" name="ogttb" value="${formBean.ogttb}"/><br/>
OGTT 60 <input type="text" name="ogttc" value="${formBean.ogttc}"/><br/>
OGTT 120 <input type="text" name="ogttd" value="${formBean.ogttd}"/><br/>
OGTT 180 <input type="text" name="ogtte" value="${formBean.ogtte}"/><br/>
胰岛素 0 <input type="text" name="insulin" value="${formBean.insulin}"/><br/>
胰岛素 30 <input type="text" name="insulinb" value="${formBean.insulinb}"/><br/>
胰岛素 60 <input type="text" name="insulinc" value="${formBean.insulinc}"/><br/>
胰岛素 120 <input type="text" name="insulind" value="${formBean.insulind}"/><br/>
胰岛素 180 <input type="text" name="insuline" value="${formBean.insuline}"/><br/>
C肽 0 <input type="text" name="c_peptida" value="${formBean.c_peptida}"/><br/>
C肽 30 <input type="text" name="c_peptidb" value="${formBean.c_peptidb}"/><br/>
C肽 60 <input type="text" name="c_peptidc" value="${formBean.c_peptidc}"/><br/>
C肽 120 <input type="text" name="c_peptidd" value="${formBean.c_peptidd}"/><br/>
C肽 180 <input type="text" name="c_peptide" value="${formBean.c_peptide}"/><br/>
早餐后血糖 <input type="text" name="dinner_glucosem" value="${formBean.dinner_glucosem}"/><br/>
午餐后血糖 <input type="text" name="dinner_glucosea" value="${formBean.dinner_glucosea}"/><br/>
晚餐后血糖 <input type="text" name="dinner_glucosen" value="${formBean.dinner_glucosen}"/><br/>
睡前血糖 <input type="text" name="dinner_glucosee" value="${formBean.dinner_glucosee}"/><br/>
BMI <input type="text" name="bmi" value="${formBean.bmi}"/><br/>
收缩压 <input type="text" name="highbp" value="${formBean.highbp}"/><br/>
舒张压 <input type="text" name="lowbp" value="${formBean.lowbp}"/><br/>
糖化血红蛋白 <input type="text" name="glycohemoglobin" value="${formBean.glycohemoglobin}"/><br/>
尿微量白蛋白 <input type="text" name="uromicroprotein" value="${formBean.uromicroprotein}"/><br/>
总胆固醇 <input type="text" name="lipid_tc" value="${formBean.lipid_tc}"/><br/>
高密度脂蛋白 <input type="text" name="lipid_hdl_c" value="${formBean.lipid_hdl_c}"/><br/>
甘油三酯 <input type="text" name="lipid_tg" value="${formBean.lipid_tg}"/><br/>
低密度脂蛋白 <input type="text" name="lipid_ldl_c" value="${formBean.lipid_ldl_c}"/><br/>
其他检查 <input type="text" name="other_test" value="${formBean.other_test}"/><br/>
<h4>放射检查</h4>
<c:forEach items="${reflection}" var="o">${o.value} <input type="text" name="ins_tab1_${o.key}" size="60"/> <a href="${ctx}/module/client/doctorrecord/temp.ehtm?type=tab1&id=${o.key}&name=ins_tab1_${o.key}" target="_blank">模板</a><br/></c:forEach>
<h4>功能检查</h4>
<c:forEach items="${function}" var="o">${o.value} <input type="text" name="ins_tab2_${o.key}" size="60"/> <a href="${ctx}/module/client/doctorrecord/temp.ehtm?type=tab2&id=${o.key}&name=ins_tab2_${o.key}" target="_blank">模板</a><br/></c:forEach>
<h4>超声项目</h4>
<c:forEach items="${ultrasonic}" var="o">${o.value} <input type="text" name="ins_tab3_${o.key}" size="60"/> <a href="${ctx}/module/client/doctorrecord/temp.ehtm?type=tab3&id=${o.key}&name=ins_tab3_${o.key}" target="_blank">模板</a><br/></c:forEach>
<h4>诊断</h4>
<c:forEach items="${diagnose}" var="o">${o.value} <input type="text" name="ins_tab4_${o.key}" size="60"/> <a href="${ctx}/module/client/doctorrecord/temp.ehtm?type=tab4&id=${o.key}&name=ins_tab4_${o.key}" target="_blank">模板</a><br/></c:forEach>
<input type="submit" value="保存"/>
</form>
</body></html>
