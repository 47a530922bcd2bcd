#!/usr/bin/env python3
"""Whole-tree check: compiles every file of src/main/java that is meant to join the build (all but the pom's
excludes marked <!--lib-->), Kotlin with kotlinc, then Java with javac, also while some still fail, and prints
the error count of each file and the total. Needs the resource step once: `mvn -q process-sources`."""
import glob, os, re, subprocess, sys
from collections import Counter

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
out = "target/check"
os.makedirs(out, exist_ok=True)
m2 = os.path.expanduser("~/.m2/repository")


def ant(p):  # ant pattern -> regex
    return re.compile("^" + re.escape(p).replace(r"\*\*/", "(.*/)?").replace(r"\*\*", ".*").replace(r"\*", "[^/]*") + "$")


lib = [ant(p) for p in re.findall(r"<exclude>([^<]+)</exclude><!--lib-->", open("pom.xml").read())]
root = "src/main/java/"
files = sorted(f for f in glob.glob(root + "**/*.*", recursive=True)
               if f.endswith((".java", ".kt")) and not any(r.match(f[len(root):]) for r in lib))
subprocess.run(["mvn", "-q", "dependency:build-classpath", "-Dmdep.outputFile=" + out + "/cp.txt",
                "-DincludeScope=compile"], check=True)
cp = "target/classes:" + open(out + "/cp.txt").read().strip()
kotlinc = ":".join(glob.glob(m2 + "/org/jetbrains/kotlin/" + a + "/" + v + "/*.jar")[0] for a, v in [
    ("kotlin-compiler", "2.0.21"), ("kotlin-stdlib", "2.0.21"), ("kotlin-script-runtime", "2.0.21"),
    ("kotlin-reflect", "1.6.10")] + [("../intellij/deps/trove4j", "1.0.20200330"),
                                     ("../kotlinx/kotlinx-coroutines-core-jvm", "1.6.4"), ("../annotations", "13.0")])
kt = subprocess.run(["java", "-cp", kotlinc, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-classpath", cp,
                     "-d", out + "/kt", "-jvm-target", "17", "-no-stdlib", "-Xnullability-annotations=@android.annotation:warn"]
                    + files, capture_output=True, text=True).stderr
java = [f for f in files if f.endswith(".java")]
jv = subprocess.run(["javac", "-nowarn", "-Xmaxerrs", "100000", "-proc:none", "-d", out + "/java",
                     "-cp", cp + ":" + out + "/kt"] + java, capture_output=True, text=True).stderr
open(out + "/errors.txt", "w").write(kt + jv)
count = Counter(re.findall(r"^(?:error: )?(src/main/java/\S+?\.kt):\d+:\d+: error", kt, re.M)
                + re.findall(r"^(src/main/java/\S+?\.java):\d+: error", jv, re.M))
for f in files:
    if count[f] or "-a" in sys.argv:
        print("%6d  %s" % (count[f], f))
print("%6d  errors in %d of %d files (details: %s/errors.txt)" % (sum(count.values()), len(count), len(files), out))
