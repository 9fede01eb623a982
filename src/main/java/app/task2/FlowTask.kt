/*
 * A named flow task completes once every task it depends on has status 2, and then starts the
 * tasks that were waiting on it. The init block turns a comma-separated string into the dependency
 * set. A task with no dependencies is tied to TheRouter_Initialization, except that task and
 * TheRouter_Before_Initialization. runIfReady checks each dependency through c_2.d.getTask and
 * returns early if any is unfinished. Otherwise it sets status to 2 and calls runIfReady on the
 * other tasks that are now ready.
 */
package app.task2

import com.therouter.c_2
import com.therouter.d

/**
 * 按名称依赖其他任务的流程任务
 */
class FlowTask(taskName: String, s: String) {
    fun runIfReady() {
        // This is set before the check so that a blocked task is still found by the
        // fallbackTaskMap scan when a dependency finishes.
        waitingForRun = true
        // A finished task does nothing, so the recursive calls below cannot finish it twice.
        if (status != 2) {
            for (child in dependencies) {
                if (c_2.d.getTask(child).status != 2) {
                    return
                }
            }
            d.b("FlowTask", "Virtual Flow Task $name done")
            status = 2
            // 执行依赖均已完成的等待中任务
            c_2.d.run {
                for (flowTask in taskList) {
                    if (flowTask.status == 0) {
                        var done = true
                        for (s in flowTask.dependencies) {
                            // A name found in neither map does not block the task.
                            val task = taskMap[s] ?: fallbackTaskMap[s]
                            if (task != null && task.status != 2) {
                                done = false
                            }
                        }
                        if (done) {
                            // The task's own completion scans the lists again in turn.
                            flowTask.runIfReady()
                        }
                    }
                }
            }
            // 依赖本任务且在等待运行的任务需要自动执行
            c_2.d.run {
                for (flowTask in fallbackTaskMap.values) {
                    if (flowTask.dependencies.contains(name)) {
                        if (flowTask.waitingForRun) {
                            flowTask.runIfReady()
                        }
                    }
                }
            }
        }
    }

    // 0：等待，2：完成
    @Volatile
    var status = 0

    @Volatile
    var waitingForRun = false
    val name: String
    val dependencies: HashSet<String>

    // constructor
    init {
        name = taskName
        dependencies = hashSetOf<String>()
        // For example, "a, ,b" yields "a", " " and "b"; the blank piece is skipped and the rest
        // are trimmed, giving {a, b}.
        for (s1 in s.split(",")) {
            if (s1.isBlank()) {
                continue
            }
            dependencies.add(s1.trim())
        }
        // A task that listed itself would wait forever for its own status to reach 2.
        require(!dependencies.contains(name)) { "TheRouter::Task::The task cannot depend on himself : $name" }
        val before = "TheRouter_Before_Initialization"
        val initialization = "TheRouter_Initialization"
        if (dependencies.isEmpty() && name != initialization && name != before) {
            // 设置前后的依赖，必须依赖于 TheRouter_Initialization
            dependencies.add(initialization)
        }
    }
}
