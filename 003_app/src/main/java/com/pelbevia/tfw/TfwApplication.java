/*
 * Boots one Spring Boot application that runs the business code, the Flowable engine with the
 * modeler's repository and service beans, and UReport on a single data source, with Spring
 * Security's servlet auto-configuration left out. The component scan pulls in only the listed
 * Flowable modeler and common packages, and the imported DatabaseConfiguration and the enabled
 * modeler properties supply what those beans need. Mapper interfaces under any dao package are
 * bound to the mybatisPlusSqlSessionFactory bean declared below, so that bean name and
 * sqlSessionFactoryRef must stay the same.
 */
package com.pelbevia.tfw;

import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.baomidou.mybatisplus.extension.spring.MybatisSqlSessionFactoryBean;

import javax.sql.DataSource;

import org.flowable.ui.modeler.conf.DatabaseConfiguration;
import org.flowable.ui.modeler.properties.FlowableModelerAppProperties;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.security.servlet.SecurityAutoConfiguration;
import org.springframework.boot.autoconfigure.security.servlet.UserDetailsServiceAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Import;

/**
 * 启动类：业务代码、Flowable 引擎与模型设计器服务、UReport 在同一个数据库上运行，API 前没有登录
 */
@SpringBootApplication(exclude = {SecurityAutoConfiguration.class, UserDetailsServiceAutoConfiguration.class})
@ComponentScan({"com.pelbevia.tfw", "org.flowable.ui.modeler.repository", "org.flowable.ui.modeler.service",
        "org.flowable.ui.common.repository", "org.flowable.ui.common.tenant"})
@Import(DatabaseConfiguration.class)
@EnableConfigurationProperties(FlowableModelerAppProperties.class)
@MapperScan(basePackages = "com.pelbevia.tfw.**.dao", sqlSessionFactoryRef = "mybatisPlusSqlSessionFactory")
public class TfwApplication {

    public static void main(String[] args) {
        SpringApplication.run(TfwApplication.class, args);
    }

    /**
     * 模型设计器自带名为 sqlSessionFactory 的工厂，mybatis-plus 的自动配置因此退让；DAO 使用这个带分页的工厂
     */
    @Bean
    public MybatisSqlSessionFactoryBean mybatisPlusSqlSessionFactory(DataSource dataSource) {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The pagination inner interceptor makes mapper methods that take a MyBatis-Plus Page
        // return only that page together with a total count.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor());
        MybatisSqlSessionFactoryBean factoryBean = new MybatisSqlSessionFactoryBean();
        // The factory uses the same DataSource as Flowable and UReport, so every table sits in one
        // database.
        factoryBean.setDataSource(dataSource);
        factoryBean.setPlugins(interceptor);
        return factoryBean;
    }
}
