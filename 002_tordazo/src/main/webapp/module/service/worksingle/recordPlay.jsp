<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>录音播放</h3>
<p>录音编号 ${recid}</p>
<c:choose>
  <c:when test="${empty recPath}"><p>没有找到录音</p></c:when>
  <c:otherwise><audio controls src="${recPath}"></audio> <a href="${recPath}">下载</a></c:otherwise>
</c:choose>
</body></html>
