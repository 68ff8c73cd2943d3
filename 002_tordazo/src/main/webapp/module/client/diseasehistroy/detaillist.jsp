<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>近期病史</h3>
<p>出现过: <c:if test="${dy == '1'}">低血糖 </c:if><c:if test="${ds == '1'}">多食 </c:if><c:if test="${dn == '1'}">多尿 </c:if><c:if test="${xs == '1'}">消瘦 </c:if><c:if test="${yk == '1'}">易渴 </c:if><c:if test="${fz == '1'}">乏力 </c:if><c:if test="${xbqp == '1'}">小便起泡 </c:if><c:if test="${szmm == '1'}">手足麻木 </c:if><c:if test="${bm == '1'}">便秘 </c:if><c:if test="${fx == '1'}">腹泻 </c:if><c:if test="${yw == '1'}">眼雾 </c:if><c:if test="${pfct == '1'}">皮肤瘙痒 </c:if><c:if test="${dh == '1'}">多汗 </c:if><c:if test="${yj == '1'}">易饥 </c:if><c:if test="${fwb == '1'}">腹围变大 </c:if><c:if test="${tfz == '1'}">头发早白 </c:if><c:if test="${slxj == '1'}">视力下降 </c:if><c:if test="${swmh == '1'}">视物模糊 </c:if><c:if test="${cy == '1'}">齿摇 </c:if><c:if test="${msfl == '1'}">面色发灰 </c:if><c:if test="${jt == '1'}">肩痛 </c:if><c:if test="${gjcdhgm == '1'}">关节僵硬 </c:if><c:if test="${pl == '1'}">疲劳 </c:if><c:if test="${wysy == '1'}">外阴瘙痒 </c:if><c:if test="${pfsy == '1'}">皮肤瘙痒 </c:if><c:if test="${fl == '1'}">乏力 </c:if><c:if test="${smi == '1'}">失眠 </c:if><c:if test="${gxy == '1'}">高血压 </c:if><c:if test="${gxz == '1'}">高血脂 </c:if><c:if test="${gxb == '1'}">冠心病 </c:if><c:if test="${zfg == '1'}">脂肪肝 </c:if><c:if test="${nxs == '1'}">脑血栓 </c:if><c:if test="${jzs == '1'}">家族史 </c:if></p>
<table border="1">
  <tr><th>时间</th><th>医院</th><th>医生</th><th>录入</th><th>操作</th></tr>
  <c:forEach items="${list}" var="r">
  <tr><td>${r.history_time}</td><td>${r.hospital_doctors}</td><td>${r.physicians}</td><td>${r.user_id}</td><td><a href="${ctx}/module/client/diseasehistroy/detailinfo.ehtm?id=${r.id}">详细</a></td></tr>
  </c:forEach>
</table>
</body></html>
