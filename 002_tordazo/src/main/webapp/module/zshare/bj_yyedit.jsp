<jsp:include page="/module/zshare/yyedit.jsp"><jsp:param name="p" value="bj_"/></jsp:include>
