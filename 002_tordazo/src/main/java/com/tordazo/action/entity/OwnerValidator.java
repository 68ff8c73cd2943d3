/*
 * Rejects a StudentBean whose trimmed name equals "xiaoming", recording a "required" error on its
 * name field.
 */
package com.tordazo.action.entity;

import com.tordazo.bean.entity.StudentBean;

import org.springframework.validation.Errors;

/**
 * 验证器
 */
public class OwnerValidator {

		public void validate(StudentBean bean,Errors errors){
				if(bean.getName().trim().equals("xiaoming")){
					errors.rejectValue("name", "required","不能为xiaoming");
				}
		}
		
}
