package io.wellazo.dal;

import io.wellazo.dal.jdbc.JdbcTemplate;
import io.wellazo.dal.jdbc.support.sort.processor.SortProcessor;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.join.JoinTemplate;

import javax.sql.DataSource;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.JdbcTemplateAutoConfiguration;
import org.springframework.context.annotation.Bean;

/**
 * Stand-in for the maker's framework (stubs/): registers its templates over the host's
 * DataSource, so that a host needs only its DataSource settings.
 */
@AutoConfiguration(after = DataSourceAutoConfiguration.class, before = JdbcTemplateAutoConfiguration.class)
public class DalAutoConfiguration {

    @Bean
    public JdbcTemplate jdbcTemplate(DataSource dataSource) {
        return new JdbcTemplate(dataSource);
    }

    @Bean
    public JpaTemplate jpaTemplate(JdbcTemplate jdbcTemplate) {
        return new JpaTemplate(jdbcTemplate);
    }

    @Bean
    public SortProcessor sortProcessor(JdbcTemplate jdbcTemplate) {
        return new SortProcessor(jdbcTemplate);
    }

    @Bean
    public JoinTemplate joinTemplate() {
        return new JoinTemplate();
    }
}
