<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>录入病史</h3>
<form action="${ctx}/module/client/diseasehistroy/save.ehtm" method="post">
<label><input type="checkbox" name="dy" value="1" ${formBean.dy == '1' ? 'checked' : ''}/>低血糖</label>
<label><input type="checkbox" name="ds" value="1" ${formBean.ds == '1' ? 'checked' : ''}/>多食</label>
<label><input type="checkbox" name="dn" value="1" ${formBean.dn == '1' ? 'checked' : ''}/>多尿</label>
<label><input type="checkbox" name="xs" value="1" ${formBean.xs == '1' ? 'checked' : ''}/>消瘦</label>
<label><input type="checkbox" name="yk" value="1" ${formBean.yk == '1' ? 'checked' : ''}/>易渴</label>
<label><input type="checkbox" name="fz" value="1" ${formBean.fz == '1' ? 'checked' : ''}/>乏力</label>
<label><input type="checkbox" name="xbqp" value="1" ${formBean.xbqp == '1' ? 'checked' : ''}/>小便起泡</label>
<label><input type="checkbox" name="szmm" value="1" ${formBean.szmm == '1' ? 'checked' : ''}/>手足麻木</label>
<label><input type="checkbox" name="bm" value="1" ${formBean.bm == '1' ? 'checked' : ''}/>便秘</label>
<label><input type="checkbox" name="fx" value="1" ${formBean.fx == '1' ? 'checked' : ''}/>腹泻</label>
<label><input type="checkbox" name="yw" value="1" ${formBean.yw == '1' ? 'checked' : ''}/>眼雾</label>
<label><input type="checkbox" name="pfct" value="1" ${formBean.pfct == '1' ? 'checked' : ''}/>皮肤瘙痒</label>
<label><input type="checkbox" name="dh" value="1" ${formBean.dh == '1' ? 'checked' : ''}/>多汗</label>
<label><input type="checkbox" name="yj" value="1" ${formBean.yj == '1' ? 'checked' : ''}/>易饥</label>
<label><input type="checkbox" name="fwb" value="1" ${formBean.fwb == '1' ? 'checked' : ''}/>腹围变大</label>
<label><input type="checkbox" name="tfz" value="1" ${formBean.tfz == '1' ? 'checked' : ''}/>头发早白</label>
<label><input type="checkbox" name="slxj" value="1" ${formBean.slxj == '1' ? 'checked' : ''}/>视力下降</label>
<label><input type="checkbox" name="swmh" value="1" ${formBean.swmh == '1' ? 'checked' : ''}/>视物模糊</label>
<label><input type="checkbox" name="cy" value="1" ${formBean.cy == '1' ? 'checked' : ''}/>齿摇</label>
<label><input type="checkbox" name="msfl" value="1" ${formBean.msfl == '1' ? 'checked' : ''}/>面色发灰</label>
<label><input type="checkbox" name="jt" value="1" ${formBean.jt == '1' ? 'checked' : ''}/>肩痛</label>
<label><input type="checkbox" name="gjcdhgm" value="1" ${formBean.gjcdhgm == '1' ? 'checked' : ''}/>关节僵硬</label>
<label><input type="checkbox" name="pl" value="1" ${formBean.pl == '1' ? 'checked' : ''}/>疲劳</label>
<label><input type="checkbox" name="wysy" value="1" ${formBean.wysy == '1' ? 'checked' : ''}/>外阴瘙痒</label>
<label><input type="checkbox" name="pfsy" value="1" ${formBean.pfsy == '1' ? 'checked' : ''}/>皮肤瘙痒</label>
<label><input type="checkbox" name="fl" value="1" ${formBean.fl == '1' ? 'checked' : ''}/>乏力</label>
<label><input type="checkbox" name="smi" value="1" ${formBean.smi == '1' ? 'checked' : ''}/>失眠</label>
<label><input type="checkbox" name="gxy" value="1" ${formBean.gxy == '1' ? 'checked' : ''}/>高血压</label>
<label><input type="checkbox" name="gxz" value="1" ${formBean.gxz == '1' ? 'checked' : ''}/>高血脂</label>
<label><input type="checkbox" name="gxb" value="1" ${formBean.gxb == '1' ? 'checked' : ''}/>冠心病</label>
<label><input type="checkbox" name="zfg" value="1" ${formBean.zfg == '1' ? 'checked' : ''}/>脂肪肝</label>
<label><input type="checkbox" name="nxs" value="1" ${formBean.nxs == '1' ? 'checked' : ''}/>脑血栓</label>
<br/>家族史: 糖尿病 <input type="text" name="htnbl" value="${formBean.tnbl}"/>
高血压 <input type="text" name="hgxyl" value="${formBean.gxyl}"/>
脂肪肝 <input type="text" name="hzfl" value="${formBean.zfl}"/>
冠心病 <input type="text" name="hgxbl" value="${formBean.gxbl}"/>
痛风 <input type="text" name="htfl" value="${formBean.tfl}"/>
<br/>医院 <input type="text" name="hospital_doctors" value="${formBean.hospital_doctors}"/>
医生 <input type="text" name="physicians" value="${formBean.physicians}"/>
就诊日期 <input type="text" name="physician_times" value="${formBean.physician_times}"/>
<br/>
其他 <input type="text" name="other" value="${formBean.other}"/>
<br/>
<input type="submit" value="保存"/>
</form>
</body></html>
