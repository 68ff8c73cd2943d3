<% response.sendRedirect(request.getContextPath() + "/login/index.ehtm"); %>
