/*
 * Feeds AnalistTeacherParser a reply whose data.result_list holds one analyst and checks that the
 * id, name, introduction and image link reach the bean. A second test checks that a body that is
 * not JSON gives null rather than throwing.
 */
package com.bellalor.jiaoyijie.common.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bellalor.jiaoyijie.bean.AnalystTeacherBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The analysts of the live page, mapped by Gson from data.result_list. */
@RunWith(RobolectricTestRunner.class)
public class AnalistTeacherParserTest {

	@Test
	@SuppressWarnings("unchecked")
	public void resultListBecomesTeachers() {
		// retcode is a string here while teacher_id is a number, and the parse still succeeds.
		String body = "{\"retcode\":\"1\",\"data\":{\"result_list\":[{\"teacher_id\":5,\"teacher_name\":\"李老师\","
				+ "\"teacher_introduce\":\"黄金分析\",\"image_url\":\"http://img.example/5.png\"}]}}";
		List<AnalystTeacherBean> teachers = (List<AnalystTeacherBean>) new AnalistTeacherParser().parseJson(body);
		assertEquals(1, teachers.size());
		assertEquals(5, teachers.get(0).getTeacher_id());
		assertEquals("李老师", teachers.get(0).getTeacher_name());
		assertEquals("黄金分析", teachers.get(0).getTeacher_introduce());
		assertEquals("http://img.example/5.png", teachers.get(0).getImage_url());
	}

	@Test
	public void malformedBodyGivesNull() {
		// An HTML error page in place of JSON is what a failing gateway returns.
		assertNull(new AnalistTeacherParser().parseJson("<html>502 Bad Gateway</html>"));
	}
}
