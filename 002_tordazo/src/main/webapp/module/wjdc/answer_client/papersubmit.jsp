<%@ include file="/commons/taglibs.jsp"%>
<html><body><p id="result">答卷已保存。</p><p><a href="${ctx}/module/wjdc/answer_client/showpaper.ehtm?sj_id=${param.sj_id}">再答一份</a></p></body></html>
