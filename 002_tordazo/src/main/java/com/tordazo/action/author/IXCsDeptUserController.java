/*
 * Registers a Spring controller with no handler methods, holding only a view-path prefix.
 */
package com.tordazo.action.author;

import org.springframework.stereotype.Controller;

@Controller
public class IXCsDeptUserController {

	private static final String baseurl = "/module/author/deptuser/ixcs/";

}
