<jsp:include page="/module/product/clientchoose.jsp"/>
