<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>属性 ${dform.p_name}</h3>
<p>标签 ${dform.p_label}<br/>类型 ${dform.p_type}<br/>字段 ${dform.p_position}<br/>顺序 ${dform.p_pc}<br/>长度 ${dform.p_length}<br/>下拉代码 ${dform.p_selectcode}</p>
</body></html>
