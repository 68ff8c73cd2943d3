<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>病史</h3>
<table border="1">
<tr><td>时间</td><td>${formBean.history_time}</td></tr>
<tr><td>症状</td><td><c:if test="${formBean.dy == '1'}">低血糖 </c:if><c:if test="${formBean.ds == '1'}">多食 </c:if><c:if test="${formBean.dn == '1'}">多尿 </c:if><c:if test="${formBean.xs == '1'}">消瘦 </c:if><c:if test="${formBean.yk == '1'}">易渴 </c:if><c:if test="${formBean.fz == '1'}">乏力 </c:if><c:if test="${formBean.xbqp == '1'}">小便起泡 </c:if><c:if test="${formBean.szmm == '1'}">手足麻木 </c:if><c:if test="${formBean.bm == '1'}">便秘 </c:if><c:if test="${formBean.fx == '1'}">腹泻 </c:if><c:if test="${formBean.yw == '1'}">眼雾 </c:if><c:if test="${formBean.pfct == '1'}">皮肤瘙痒 </c:if><c:if test="${formBean.dh == '1'}">多汗 </c:if><c:if test="${formBean.yj == '1'}">易饥 </c:if><c:if test="${formBean.fwb == '1'}">腹围变大 </c:if><c:if test="${formBean.tfz == '1'}">头发早白 </c:if><c:if test="${formBean.slxj == '1'}">视力下降 </c:if><c:if test="${formBean.swmh == '1'}">视物模糊 </c:if><c:if test="${formBean.cy == '1'}">齿摇 </c:if><c:if test="${formBean.msfl == '1'}">面色发灰 </c:if><c:if test="${formBean.jt == '1'}">肩痛 </c:if><c:if test="${formBean.gjcdhgm == '1'}">关节僵硬 </c:if><c:if test="${formBean.pl == '1'}">疲劳 </c:if><c:if test="${formBean.wysy == '1'}">外阴瘙痒 </c:if><c:if test="${formBean.pfsy == '1'}">皮肤瘙痒 </c:if><c:if test="${formBean.fl == '1'}">乏力 </c:if><c:if test="${formBean.smi == '1'}">失眠 </c:if><c:if test="${formBean.gxy == '1'}">高血压 </c:if><c:if test="${formBean.gxz == '1'}">高血脂 </c:if><c:if test="${formBean.gxb == '1'}">冠心病 </c:if><c:if test="${formBean.zfg == '1'}">脂肪肝 </c:if><c:if test="${formBean.nxs == '1'}">脑血栓 </c:if></td></tr>
<tr><td>家族史 糖尿病</td><td>${formBean.tnbl}</td></tr>
<tr><td>家族史 高血压</td><td>${formBean.gxyl}</td></tr>
<tr><td>家族史 脂肪肝</td><td>${formBean.zfl}</td></tr>
<tr><td>家族史 冠心病</td><td>${formBean.gxbl}</td></tr>
<tr><td>家族史 痛风</td><td>${formBean.tfl}</td></tr>
<tr><td>医院</td><td>${formBean.hospital_doctors}</td></tr>
<tr><td>医生</td><td>${formBean.physicians}</td></tr>
<tr><td>就诊日期</td><td>${formBean.physician_times}</td></tr>
<tr><td>其他</td><td>${formBean.other}</td></tr>
<tr><td>录入</td><td>${formBean.user_id}</td></tr>
</table>
</body></html>
