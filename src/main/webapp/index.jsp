<% response.sendRedirect("product_list.action"); %>
