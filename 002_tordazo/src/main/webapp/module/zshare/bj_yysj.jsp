<jsp:include page="/module/zshare/yysj.jsp"><jsp:param name="p" value="bj_"/></jsp:include>
