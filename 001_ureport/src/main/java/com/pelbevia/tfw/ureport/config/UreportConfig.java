/*
 * Spring Boot configuration that loads UReport bean definitions from a classpath XML file, turns
 * on auto-configuration, and registers the UReport console servlet so the embedded container
 * serves its pages and endpoints.
 */
package com.pelbevia.tfw.ureport.config;

import com.bstek.ureport.console.UReportServlet;

import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ImportResource;

@ImportResource("classpath:config/ureport.xml")
@SpringBootConfiguration
@EnableAutoConfiguration
public class UreportConfig {
    @Bean
    public ServletRegistrationBean ureportServlet() {
        ServletRegistrationBean servletRegistrationBean = new ServletRegistrationBean(new UReportServlet());
        // Every request path under /ureport/ is routed to this servlet.
        servletRegistrationBean.addUrlMappings("/ureport/*");
        return servletRegistrationBean;
    }
}
